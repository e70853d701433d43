package com.foundao.library.base;

/**
 * A {@link BaseFragment} that calls {@link #onLazyLoad()} once, the first time it is resumed while visible to the
 * user (per {@link #setUserVisibleHint(boolean)}, as pager adapters set it).
 */
public abstract class BaseLazyFragment extends BaseFragment {

    private boolean mLazyLoaded;

    protected abstract void onLazyLoad();

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        tryLazyLoad();
    }

    @Override
    public void onResume() {
        super.onResume();
        tryLazyLoad();
    }

    private void tryLazyLoad() {
        if (!mLazyLoaded && isResumed() && getUserVisibleHint()) {
            mLazyLoaded = true;
            onLazyLoad();
        }
    }
}
