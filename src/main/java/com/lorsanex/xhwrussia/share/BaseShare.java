/*
 * Builds and shows a share popup and sends content to social platforms through ShareSDK.
 * Subclasses supply the layout, an optional animation style and extra view wiring. The popup is
 * built on the first showPopupWindow call and reused afterwards. One listener serves every button:
 * it copies the link, shares directly to Facebook or WeChat, or opens the OnekeyShare UI for other
 * platforms, then dismisses the popup. A completed share reports the article UUID to a statistics
 * request, and success, failure and cancel each show a toast on the UI thread.
 */
package com.lorsanex.xhwrussia.share;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.sharesdk.facebook.Facebook;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.twitter.Twitter;
import cn.sharesdk.vkontakte.VKontakte;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;
import cn.sharesdk.youtube.Youtube;

import com.example.zhouwei.library.CustomPopWindow;
import com.foundao.library.utils.ResourceUtils;
import com.foundao.library.utils.ScreenUtils;
import com.foundao.library.utils.ToastUtils;
import com.lorsanex.xhwrussia.R;
import com.lorsanex.xhwrussia.model.ShareModel;
import com.lorsanex.xhwrussia.utils.CommonRequest;
import com.lorsanex.xhwrussia.utils.CommonUtils;

import java.util.HashMap;

public abstract class BaseShare {

    /**
     * Null until the first showPopupWindow call. It is assigned before handleLogic runs, so
     * subclasses can dismiss it from their listeners.
     */
    protected CustomPopWindow mCustomPopWindow;
    protected Activity mActivity;
    protected Context mContext;
    protected ShareModel mShareModel;

    BaseShare(Context context, ShareModel shareModel) {
        mContext = context;
        // The cast requires an Activity context, and any other Context throws ClassCastException
        // here. The activity supplies the decor view that anchors the popup and the UI thread that
        // shows share toasts.
        mActivity = (Activity) context;
        this.mShareModel = shareModel;
    }

    private void initPopWindow() {
        View popView = LayoutInflater.from(mContext).inflate(getLayoutId(), null);
        int screenWidth = ScreenUtils.getScreenWidth(mContext);
        int screenHeight = ScreenUtils.getScreenHeight(mContext);
        // The width is the shorter screen side. For example, 1080x1920 and 1920x1080 both give
        // 1080, so the popup never stretches across the long side in landscape.
        int width = screenWidth >= screenHeight ? screenHeight : screenWidth;
        CustomPopWindow.PopupWindowBuilder builder = new CustomPopWindow.PopupWindowBuilder(mContext)
                .size(width, ViewGroup.LayoutParams.WRAP_CONTENT)
                .setView(popView)
                .enableBackgroundDark(true)
                .setBgDarkAlpha(0.3f)
                .enableOutsideTouchableDissmiss(true);
        // -1 is the base default meaning no custom animation, so only an override sets one.
        int animationStyle = getAnimationStyle();
        if (animationStyle != -1) {
            builder.setAnimationStyle(animationStyle);
        }
        // Created before the click wiring and handleLogic, because both attach listeners that call
        // dissmiss on this field.
        mCustomPopWindow = builder.create();
        sharePlatformClick(popView);
        handleLogic(popView);
    }

    public void showPopupWindow(int gravity) {
        // The layout is inflated only once, and later calls reuse the same popup and listeners.
        if (mCustomPopWindow == null) {
            initPopWindow();
        }
        // With zero offsets, gravity alone places the popup relative to the whole window.
        mCustomPopWindow.showAtLocation(mActivity.getWindow().getDecorView(), gravity, 0, 0);
    }

    /**
     * 分享至各平台
     *
     * @param view 弹窗布局
     */
    private void sharePlatformClick(View view) {
        View.OnClickListener listener = (View v) -> {
            switch (v.getId()) {
                case R.id.tv_copy_link:
                    CommonUtils.copyContent(mContext, mShareModel.getUrl());
                    ToastUtils.toastMessage(mContext.getString(R.string.link_copied));
                    break;
                case R.id.tv_share_facebook:
                    facebookShare();
                    break;
                case R.id.tv_share_moment:
                    share(WechatMoments.NAME);
                    break;
                case R.id.tv_share_sina:
                    share(SinaWeibo.NAME);
                    break;
                case R.id.tv_share_twitter:
                    share(Twitter.NAME);
                    break;
                case R.id.tv_share_vk:
                    share(VKontakte.NAME);
                    break;
                case R.id.tv_share_wechat:
                    share(Wechat.NAME);
                    break;
                case R.id.tv_share_youTube:
                    share(Youtube.NAME);
                    break;
            }
            // Runs after every branch, so the popup closes whichever button was tapped, copy link
            // included.
            mCustomPopWindow.dissmiss();
        };

        // Every id here must exist in the subclass layout, because findViewById results are used
        // without a null check.
        view.findViewById(R.id.tv_share_vk).setOnClickListener(listener);
        view.findViewById(R.id.tv_share_facebook).setOnClickListener(listener);
        view.findViewById(R.id.tv_share_twitter).setOnClickListener(listener);
        view.findViewById(R.id.tv_share_youTube).setOnClickListener(listener);
        view.findViewById(R.id.tv_share_wechat).setOnClickListener(listener);
        view.findViewById(R.id.tv_share_moment).setOnClickListener(listener);
        view.findViewById(R.id.tv_share_sina).setOnClickListener(listener);
        view.findViewById(R.id.tv_copy_link).setOnClickListener(listener);
    }

    /**
     * 分享
     *
     * @param platformName 分享平台名称
     */
    private void share(String platformName) {
        OnekeyShare oks = new OnekeyShare();
        oks.setPlatform(platformName);
        if (SinaWeibo.NAME.equals(platformName)) {
            oks.setText("【" + mShareModel.getTitle() + "】" + mShareModel.getUrl());
            oks.setImageUrl(mShareModel.getImage());
        }

        // WeChat and Moments skip the OnekeyShare UI and share straight through the platform
        // object as a webpage.
        if (Wechat.NAME.equals(platformName) || WechatMoments.NAME.equals(platformName)) {

            // 获取platform对象
            Platform platform = ShareSDK.getPlatform(platformName);
            // 设置分享参数
            Platform.ShareParams sp = new Platform.ShareParams();
            // The title is the headline immediately followed by the URL, with no separator. For
            // example, headline "News" and URL "u" give "Newsu".
            sp.setTitle(mShareModel.getTitle() + mShareModel.getUrl());
            sp.setText(mShareModel.getTitle());
            sp.setImageUrl(mShareModel.getImage());
            sp.setUrl(mShareModel.getUrl());
            sp.setShareType(Platform.SHARE_WEBPAGE);
            // 设置回调监听
            platform.setPlatformActionListener(new PlatformActionListener() {
                @Override
                public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                    if (mActivity != null) {
                        // The toast goes through runOnUiThread so it runs on the main thread,
                        // whatever thread delivers the SDK callback.
                        mActivity.runOnUiThread(() -> ToastUtils.toastMessage("", true));
                    }
                    // Only completion records the share statistic, and this call sits outside the
                    // mActivity check.
                    CommonRequest.statisticsShare(mShareModel.getArticleUuid());
                }

                @Override
                public void onError(Platform platform, int i, Throwable throwable) {
                    if (mActivity != null) {
                        mActivity.runOnUiThread(() -> ToastUtils.toastMessage(ResourceUtils.getString(R.string.fail), false));
                    }

                }

                @Override
                public void onCancel(Platform platform, int i) {
                    if (mActivity != null) {
                        mActivity.runOnUiThread(() -> ToastUtils.toastMessage(ResourceUtils.getString(R.string.cancel), false));
                    }
                }
            });
            // 执行分享
            platform.share(sp);
        } else {
            // Platforms other than Facebook and WeChat, such as Twitter, VK, YouTube and Weibo,
            // get the same title, text, image and URL fields through the OnekeyShare UI.
            oks.setTitle(mShareModel.getTitle() + mShareModel.getUrl());
            oks.setText(mShareModel.getTitle());
            oks.setImageUrl(mShareModel.getImage());
            oks.setUrl(mShareModel.getUrl());
            oks.setCallback(new PlatformActionListener() {
                @Override
                public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                    if (mActivity != null) {
                        mActivity.runOnUiThread(() -> ToastUtils.toastMessage("", true));
                    }
                    CommonRequest.statisticsShare(mShareModel.getArticleUuid());
                }

                @Override
                public void onError(Platform platform, int i, Throwable throwable) {
                    if (mActivity != null) {
                        mActivity.runOnUiThread(() -> ToastUtils.toastMessage(ResourceUtils.getString(R.string.fail), false));
                    }
                }

                @Override
                public void onCancel(Platform platform, int i) {
                    if (mActivity != null) {
                        mActivity.runOnUiThread(() -> ToastUtils.toastMessage(ResourceUtils.getString(R.string.cancel), false));
                    }
                }
            });
            //启动分享
            oks.show(mContext);
        }

    }

    /**
     * facebook分享
     */
    private void facebookShare() {
        // 获取platform对象
        Platform platform = ShareSDK.getPlatform(Facebook.NAME);
        // Facebook gets only the URL and the headline as a quote, with no image or separate text.
        Platform.ShareParams sp = new Platform.ShareParams();
        sp.setUrl(mShareModel.getUrl());
        sp.setShareType(Platform.SHARE_WEBPAGE);
        sp.setQuote(mShareModel.getTitle());

        // 设置回调监听
        platform.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                if (mActivity != null) {
                    mActivity.runOnUiThread(() -> ToastUtils.toastMessage("", true));
                }
                CommonRequest.statisticsShare(mShareModel.getArticleUuid());
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                if (mActivity != null) {
                    mActivity.runOnUiThread(() -> ToastUtils.toastMessage(ResourceUtils.getString(R.string.fail), false));
                }
            }

            @Override
            public void onCancel(Platform platform, int i) {
                if (mActivity != null) {
                    mActivity.runOnUiThread(() -> ToastUtils.toastMessage(ResourceUtils.getString(R.string.cancel), false));
                }
            }
        });
        // 执行分享
        platform.share(sp);
    }

    /**
     * Called once, right after the popup is created, with the inflated view for layout-specific
     * wiring.
     */
    protected abstract void handleLogic(View contentView);

    /**
     * The layout resource inflated as the popup content.
     */
    protected abstract int getLayoutId();

    /**
     * Override this to return a style resource that animates the popup. The value -1 means the
     * builder is left without one.
     */
    protected int getAnimationStyle() {
        return -1;
    }
}
