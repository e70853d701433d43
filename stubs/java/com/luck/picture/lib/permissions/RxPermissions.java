package com.luck.picture.lib.permissions;

import android.app.Activity;

import io.reactivex.Observable;

/**
 * Stands in for PictureSelector's bundled RxPermissions: the same job under a second name, handed
 * on to {@link com.tbruyelle.rxpermissions2.RxPermissions}.
 */
public class RxPermissions {

    private final com.tbruyelle.rxpermissions2.RxPermissions mDelegate;

    public RxPermissions(Activity activity) {
        mDelegate = new com.tbruyelle.rxpermissions2.RxPermissions(activity);
    }

    public Observable<Boolean> request(String... permissions) {
        return mDelegate.request(permissions);
    }
}
