package com.example.zhouwei.library;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.PopupWindow;

/**
 * Stands in for the CustomPopwindow library: a builder over {@link PopupWindow}. With background
 * dimming the activity's window is dimmed while the popup shows and restored when it goes.
 */
public class CustomPopWindow {

    private final PopupWindow mPopupWindow;
    private final Window mDimWindow;
    private final float mBgDarkAlpha;

    private CustomPopWindow(PopupWindow popupWindow, Window dimWindow, float bgDarkAlpha) {
        mPopupWindow = popupWindow;
        mDimWindow = dimWindow;
        mBgDarkAlpha = bgDarkAlpha;
        if (dimWindow != null) {
            popupWindow.setOnDismissListener(() -> setWindowAlpha(1f));
        }
    }

    public CustomPopWindow showAtLocation(View parent, int gravity, int x, int y) {
        if (mDimWindow != null) {
            setWindowAlpha(mBgDarkAlpha);
        }
        mPopupWindow.showAtLocation(parent, gravity, x, y);
        return this;
    }

    public void dissmiss() {
        mPopupWindow.dismiss();
    }

    private void setWindowAlpha(float alpha) {
        WindowManager.LayoutParams params = mDimWindow.getAttributes();
        params.alpha = alpha;
        mDimWindow.setAttributes(params);
    }

    public static class PopupWindowBuilder {

        private final Context mContext;
        private View mView;
        private int mWidth = ViewGroup.LayoutParams.WRAP_CONTENT;
        private int mHeight = ViewGroup.LayoutParams.WRAP_CONTENT;
        private int mAnimationStyle = -1;
        private boolean mBackgroundDark;
        private float mBgDarkAlpha = 0.7f;
        private boolean mOutsideTouchableDismiss = true;

        public PopupWindowBuilder(Context context) {
            mContext = context;
        }

        public PopupWindowBuilder size(int width, int height) {
            mWidth = width;
            mHeight = height;
            return this;
        }

        public PopupWindowBuilder setView(View view) {
            mView = view;
            return this;
        }

        public PopupWindowBuilder setAnimationStyle(int animationStyle) {
            mAnimationStyle = animationStyle;
            return this;
        }

        public PopupWindowBuilder enableBackgroundDark(boolean backgroundDark) {
            mBackgroundDark = backgroundDark;
            return this;
        }

        public PopupWindowBuilder setBgDarkAlpha(float alpha) {
            mBgDarkAlpha = alpha;
            return this;
        }

        public PopupWindowBuilder enableOutsideTouchableDissmiss(boolean dismiss) {
            mOutsideTouchableDismiss = dismiss;
            return this;
        }

        public CustomPopWindow create() {
            PopupWindow popupWindow = new PopupWindow(mView, mWidth, mHeight);
            popupWindow.setAnimationStyle(mAnimationStyle);
            popupWindow.setFocusable(mOutsideTouchableDismiss);
            popupWindow.setOutsideTouchable(mOutsideTouchableDismiss);
            popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            Window dimWindow = mBackgroundDark ? ((Activity) mContext).getWindow() : null;
            return new CustomPopWindow(popupWindow, dimWindow, mBgDarkAlpha);
        }
    }
}
