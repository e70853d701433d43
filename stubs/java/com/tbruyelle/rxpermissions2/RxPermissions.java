package com.tbruyelle.rxpermissions2;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Stands in for the RxPermissions library (RxJava 2): {@link #request} emits true at once when
 * every permission is held, else asks through a headless fragment of the activity (which must be
 * a FragmentActivity) and emits whether all were granted when the answer comes.
 */
public class RxPermissions {

    private static final String TAG = "RxPermissions";

    private final Activity mActivity;

    public RxPermissions(Activity activity) {
        mActivity = activity;
    }

    public Observable<Boolean> request(String... permissions) {
        return Observable.create(emitter -> {
            List<String> missing = new ArrayList<>();
            for (String permission : permissions) {
                if (ContextCompat.checkSelfPermission(mActivity, permission) != PackageManager.PERMISSION_GRANTED) {
                    missing.add(permission);
                }
            }
            if (missing.isEmpty()) {
                emitter.onNext(true);
                emitter.onComplete();
                return;
            }
            RequestFragment fragment = new RequestFragment();
            fragment.mPermissions = missing.toArray(new String[0]);
            fragment.mEmitter = emitter;
            ((FragmentActivity) mActivity).getSupportFragmentManager().beginTransaction().add(fragment, TAG).commitNow();
        });
    }

    /** Asks for the permissions once and hands the answer to the waiting subscriber. */
    public static class RequestFragment extends Fragment {

        String[] mPermissions;
        ObservableEmitter<Boolean> mEmitter;

        private final ActivityResultLauncher<String[]> mLauncher =
                registerForActivityResult(new ActivityResultContracts.RequestMultiplePermissions(), this::onResult);

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            mLauncher.launch(mPermissions);
        }

        private void onResult(Map<String, Boolean> result) {
            mEmitter.onNext(!result.containsValue(false));
            mEmitter.onComplete();
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }
}
