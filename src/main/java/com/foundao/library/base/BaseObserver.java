package com.foundao.library.base;

import com.foundao.library.http.BaseResponse;
import com.foundao.library.http.exception.ApiException;
import com.foundao.library.utils.ResourceUtils;
import com.foundao.library.utils.ToastUtils;
import com.lorsanex.xhwrussia.R;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Unwraps the server envelope: code 200 goes to {@link #onSuccess}, any other code to {@link #onFailure} with that
 * code and message, and a transport failure to {@link #onFailure} with code {@link #CODE_NETWORK}.
 * {@link #showLoadingProgress()} runs on subscribe, {@link #hideLoadingProgress()} after success or failure.
 */
public abstract class BaseObserver<T> implements Observer<BaseResponse<T>> {

    private static final int CODE_SUCCESS = 200;
    public static final int CODE_NETWORK = 2005;

    @Override
    public void onSubscribe(Disposable d) {
        showLoadingProgress();
    }

    @Override
    public void onNext(BaseResponse<T> response) {
        if (response.getCode() == CODE_SUCCESS) {
            onSuccess(response.getData());
            hideLoadingProgress();
        } else {
            fail(new ApiException(response.getCode(), response.getMessage()));
        }
    }

    @Override
    public void onError(Throwable e) {
        fail(new ApiException(CODE_NETWORK, ResourceUtils.getString(R.string.lib_network_error)));
    }

    @Override
    public void onComplete() {
    }

    private void fail(ApiException e) {
        onFailure(e);
        hideLoadingProgress();
    }

    public abstract void onSuccess(T data);

    public void onFailure(ApiException e) {
        ToastUtils.showToast(e.getMessage());
    }

    public void showLoadingProgress() {
    }

    public void hideLoadingProgress() {
    }
}
