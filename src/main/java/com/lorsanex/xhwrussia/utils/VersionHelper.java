/*
 * Handles app updates in two ways: opening the app's Play Store page, and asking the server for
 * the latest version and reporting the outcome to an OnVersionListener. checkVersionUpdate
 * compares the server's inner version with the installed version code and calls either
 * onHasLatestVersion or onUpdateVersion. BaseObserver's loading hooks are forwarded to onStart and
 * onComplete. getApkDownloadPath gives where a downloaded package is saved.
 */
package com.lorsanex.xhwrussia.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.foundao.library.base.BaseActivity;
import com.foundao.library.base.BaseObserver;
import com.foundao.library.http.HttpManager;
import com.foundao.library.http.RxSchedulersHelper;
import com.foundao.library.utils.AppUtils;
import com.foundao.library.utils.FileUtils;
import com.foundao.library.utils.ToastUtils;
import com.lorsanex.xhwrussia.App;
import com.lorsanex.xhwrussia.R;
import com.lorsanex.xhwrussia.model.api.ApiStore;
import com.lorsanex.xhwrussia.model.bean.UpdateVersionBean;

import io.reactivex.disposables.Disposable;

import java.io.File;

public class VersionHelper {

    /**
     * 跳转到应用下载界面，失败时提示
     * @param context 上下文
     * @param packageName 包名
     */
    public static void launchAppDetail(Context context, String packageName) {
        try {
            // An empty package name returns silently, without the failure toast.
            if (TextUtils.isEmpty(packageName)) {
                return;
            }
            Uri uri = Uri.parse("market://details?id=" + packageName);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            // Binding the intent to the Play Store package keeps other market apps from handling
            // it, and NEW_TASK lets a non-Activity context start it. If the launch throws, the
            // exception is caught and a toast is shown instead.
            intent.setPackage("com.android.vending");
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.showToast(context.getString(R.string.jump_googleplay_fail_tip));
        }
    }

    /**
     * 监听版本更新的结果
     */
    public interface OnVersionListener {

        /**
         * 有新版本需要更新
         *
         * @param apkUrl        安装包下载地址
         * @param versionName   版本名称
         * @param isFocusUpdate 是否强制更新
         */
        void onUpdateVersion(String apkUrl, String versionName, boolean isFocusUpdate);

        /**
         * 请求结果返回，当前已经是最新版本
         */
        void onHasLatestVersion();

        /**
         * 开始请求，这里可以显示对话框
         */
        void onStart();

        /**
         * 请求结束，这里可以关闭对话框
         */
        void onComplete();
    }

    /**
     * No-op implementation, so a caller can override only the callbacks it needs.
     */
    public static class SimpleVersionListener implements OnVersionListener {

        @Override
        public void onUpdateVersion(String apkUrl, String versionName, boolean isFocusUpdate) {

        }

        @Override
        public void onHasLatestVersion() {

        }

        @Override
        public void onStart() {

        }

        @Override
        public void onComplete() {

        }
    }

    public static void checkVersionUpdate(BaseActivity activity, final OnVersionListener listener) {
        HttpManager.getInstance().createReq(ApiStore.class)
                .checkVersionUpdate(2)
                .compose(RxSchedulersHelper.io_main())
                .subscribe(new BaseObserver<UpdateVersionBean>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        // Hands the subscription to the activity's disposable collection, so the
                        // activity can cancel it.
                        activity.addDisposable(d);
                    }

                    @Override
                    public void onSuccess(UpdateVersionBean updateVersionBean) {
                        // With a null listener the response is still fetched, but nothing is
                        // reported.
                        if (listener != null) {
                            if (isLatestVersion(updateVersionBean.getInnerVersion())) {
                                //最新版本
                                listener.onHasLatestVersion();
                            } else {
                                listener.onUpdateVersion(updateVersionBean.getApkFile(),updateVersionBean.getShowVersion(),updateVersionBean.isIsFocusUpdate());
                            }
                        }
                    }

                    @Override
                    public void showLoadingProgress() {
                        if (listener != null) {
                            listener.onStart();
                        }
                    }

                    @Override
                    public void hideLoadingProgress() {
                        if (listener != null) {
                            listener.onComplete();
                        }
                    }
                });
    }


    private static boolean isLatestVersion(int innerVersion) {
        // An equal version counts as latest. Installed code 12 against server 12 reports
        // onHasLatestVersion, while server 13 leads to onUpdateVersion.
        return AppUtils.getVersionCode(App.getAppContext()) >= innerVersion;
    }


    /**
     * 获取apk下载地址
     *
     * @param url 下载地址
     * @return 保存的文件完整地址
     */
    public static String getApkDownloadPath(String url) {
        // Joins the xinhuaen folder under the app's disk directory with the file name that
        // FileUtils takes from the URL.
        return FileUtils.getDiskFileDir(App.getAppContext(), "xinhuaen") + File.separator
                + FileUtils.getFileNameByUrl(url);
    }
}
