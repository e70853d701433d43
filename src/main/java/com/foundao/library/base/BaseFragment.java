/*
 * Repeats BaseActivity's setup across the fragment lifecycle. The context is set in onAttach, view
 * binding and init happen in onCreateView, and view teardown happens in onDestroyView. Because the
 * view can be destroyed and rebuilt while the fragment lives on, init and initEvent can run
 * several times per instance. EventBus registration covers the whole life, including the spans
 * with no view.
 */
package com.foundao.library.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import org.greenrobot.eventbus.EventBus;

/**
 * Base fragment: inflates {@link #getLayoutId()}, binds views, runs {@link #init(Bundle)} and
 * {@link #initEvent()}; unbinds and disposes its requests with the view. EventBus registration (opt-in through
 * {@link #isRegisterEventBus()}) lasts from onCreate to onDestroy.
 */
public abstract class BaseFragment extends Fragment {

    protected Context mContext;
    /**
     * Taken from getActivity() in onAttach; mContext points at the same activity, not at the
     * context argument.
     */
    protected Activity mActivity;
    private Unbinder mUnbinder;
    /**
     * Cleared in onDestroyView, so requests tied to one view stop with it, and the container stays
     * usable for the next view.
     */
    private final CompositeDisposable mDisposables = new CompositeDisposable();

    public abstract int getLayoutId();

    public abstract void init(Bundle savedInstanceState);

    public void initEvent() {
    }

    public boolean isRegisterEventBus() {
        return false;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mActivity = getActivity();
        mContext = mActivity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered before any view exists, so subscriber methods can run before onCreateView and
        // after onDestroyView, when bound views are absent.
        if (isRegisterEventBus()) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(getLayoutId(), container, false);
        // Binding against the inflated view comes before init, so init sees bound fields.
        mUnbinder = ButterKnife.bind(this, view);
        init(savedInstanceState);
        initEvent();
        return view;
    }

    protected void addDisposable(Disposable d) {
        mDisposables.add(d);
    }

    protected void dismissLoading() {
        // Only a BaseActivity host has the dialog; under any other host this does nothing.
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).dismissLoading();
        }
    }

    @Override
    public void onDestroyView() {
        mDisposables.clear();
        // mUnbinder is null when onCreateView never ran or the view was already torn down;
        // resetting it keeps a repeat call harmless.
        if (mUnbinder != null) {
            mUnbinder.unbind();
            mUnbinder = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // Uses the same flag as onCreate, so it must not change over the fragment's life.
        if (isRegisterEventBus()) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }
}
