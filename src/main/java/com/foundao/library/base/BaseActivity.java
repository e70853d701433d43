/*
 * Screens hand three things to this class: a layout id, an init step and an optional event hook.
 * onCreate then runs them in a fixed order, and onDestroy tears them down in roughly the reverse
 * order. The one loading dialog is built lazily and shared between showLoading and dismissLoading.
 * BaseFragment also reaches dismissLoading when its host is one of these screens.
 */
package com.foundao.library.base;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Window;
import android.widget.ProgressBar;

import androidx.fragment.app.FragmentActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import org.greenrobot.eventbus.EventBus;

/**
 * Base screen: inflates {@link #getLayoutId()}, binds views, runs {@link #init(Bundle)} and {@link #initEvent()},
 * then optionally registers with EventBus, so a sticky event lands on a screen that is set up; undoes all of it and
 * disposes its requests on destroy.
 */
public abstract class BaseActivity extends FragmentActivity {

    /**
     * The runtime subclass's simple name, so each screen's logs carry its own name rather than
     * this base class's.
     */
    protected final String TAG = getClass().getSimpleName();
    protected Context mContext;
    private Unbinder mUnbinder;
    /**
     * clear() in onDestroy disposes every added request and leaves the container usable, so a late
     * addDisposable is not lost.
     */
    private final CompositeDisposable mDisposables = new CompositeDisposable();
    /**
     * Built on the first showLoading and reused for every later call.
     */
    private Dialog mLoadingDialog;

    public abstract int getLayoutId();

    public abstract void init(Bundle savedInstanceState);

    public void initEvent() {
    }

    /**
     * Read in both onCreate and onDestroy, so it must return the same value both times, or
     * registration and unregistration get out of step.
     */
    public boolean isRegisterEventBus() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before binding, or ButterKnife finds no views to bind.
        setContentView(getLayoutId());
        mUnbinder = ButterKnife.bind(this);
        // Assigned before init so that subclasses can use mContext inside init.
        mContext = this;
        init(savedInstanceState);
        initEvent();
        // Registering last means a sticky event, which is delivered on register, finds the views
        // and fields that init set.
        if (isRegisterEventBus()) {
            EventBus.getDefault().register(this);
        }
    }

    public void addDisposable(Disposable d) {
        mDisposables.add(d);
    }

    protected void showLoading() {
        // The dialog holds only a ProgressBar on a transparent window with no title, so just the
        // spinner shows; touches outside it do not dismiss it.
        if (mLoadingDialog == null) {
            mLoadingDialog = new Dialog(this);
            mLoadingDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            mLoadingDialog.setContentView(new ProgressBar(this));
            mLoadingDialog.setCanceledOnTouchOutside(false);
            mLoadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        mLoadingDialog.show();
    }

    protected void dismissLoading() {
        // Does nothing when the dialog was never built or is already hidden.
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }

    protected void readyGo(Class<?> clazz) {
        startActivity(new Intent(this, clazz));
    }

    protected void readyGo(Class<?> clazz, Bundle bundle) {
        startActivity(new Intent(this, clazz).putExtras(bundle));
    }

    protected void readyGoThenFinish(Class<?> clazz, Bundle bundle) {
        readyGo(clazz, bundle);
        // finish comes after startActivity, so the new screen opens and this one drops out of the
        // back stack.
        finish();
    }

    @Override
    protected void onDestroy() {
        // Dismissed before the window goes away, so the dialog does not outlive its activity.
        dismissLoading();
        mDisposables.clear();
        if (isRegisterEventBus()) {
            EventBus.getDefault().unregister(this);
        }
        // Unbinding last, just before super, clears ButterKnife's view references after the other
        // teardown no longer needs them.
        mUnbinder.unbind();
        super.onDestroy();
    }
}
