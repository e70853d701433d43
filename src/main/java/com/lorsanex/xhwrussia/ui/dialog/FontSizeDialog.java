/*
 * Shows a bottom popup with a seek bar for choosing small, middle or large text. The popup is
 * built on the first show and reused after that. Its seek bar starts at the position matching the
 * "font_size" value in DataStorage. Releasing the thumb reports the chosen size to the listener
 * half a second later. Nothing here writes the setting back; that is left to the listener.
 */
package com.lorsanex.xhwrussia.ui.dialog;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.example.zhouwei.library.CustomPopWindow;
import com.foundao.library.data.DataStorage;
import com.foundao.library.utils.LogUtils;
import com.warkiz.widget.IndicatorSeekBar;
import com.warkiz.widget.OnSeekChangeListener;
import com.warkiz.widget.SeekParams;
import com.lorsanex.xhwrussia.R;

public class FontSizeDialog {

    private CustomPopWindow mCustomPopWindow;
    private Context mContext;
    private final Activity mActivity;
    private OnFontSizeChangeListener mListener;

    public interface OnFontSizeChangeListener {
        void onFontSizeChange(String fontSize);
    }

    /**
     * The context must be an Activity, or the cast throws; its window's decor view anchors the
     * popup.
     */
    public FontSizeDialog(Context context, OnFontSizeChangeListener listener) {
        mContext = context;
        mActivity = (Activity) context;
        mListener = listener;
    }

    public void showPopupWindow() {

        // The view, its handlers and the popup are created only on the first call, so the seek
        // bar's start position reflects the stored size at that moment and is not read again on
        // later shows.
        if (mCustomPopWindow == null) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.bottom_dialog_font_size, null);
            handleLogic(view);
            mCustomPopWindow = new CustomPopWindow.PopupWindowBuilder(mContext)
                    .size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                    .setView(view)
                    .setAnimationStyle(R.style.BottomAnimationStyle)
                    .enableBackgroundDark(true)
                    .setBgDarkAlpha(0.3f)
                    .enableOutsideTouchableDissmiss(true)
                    .create();
        }

        mCustomPopWindow.showAtLocation(mActivity.getWindow().getDecorView(), Gravity.BOTTOM,
                0, 0);
    }

    private void handleLogic(View view) {
        IndicatorSeekBar seekBar = view.findViewById(R.id.font_seek_bar);
        String fontSize = DataStorage.defaultDataStorage().getString("font_size");
        // Stored "large" maps to 100 and "small" to 0; anything else, including no stored value,
        // maps to 50.
        if ("large".equals(fontSize)) {
            seekBar.setProgress(100);
        } else if ("small".equals(fontSize)) {
            seekBar.setProgress(0);
        } else {
            seekBar.setProgress(50);
        }

        seekBar.setOnSeekChangeListener(new OnSeekChangeListener() {

            @Override
            public void onSeeking(SeekParams seekParams) {

            }

            @Override
            public void onStartTrackingTouch(IndicatorSeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(IndicatorSeekBar seekBar) {
                // Runs 500 ms after release and reads the progress then. Exactly 100 gives
                // "large", exactly 50 gives "middle", and every other value, such as 73, gives
                // "small". The listener passed to the constructor must be non-null.
                seekBar.postDelayed(() -> {
                    LogUtils.i("onStopTrackingTouch : " + seekBar.getProgress() + ", " + seekBar.getProgressFloat());
                    if (seekBar.getProgress() == 100) {
                        mListener.onFontSizeChange("large");
                    } else if (seekBar.getProgress() == 50) {
                        mListener.onFontSizeChange("middle");
                    } else {
                        mListener.onFontSizeChange("small");
                    }
                }, 500);
            }
        });

        view.findViewById(R.id.tv_close).setOnClickListener(v -> {
            mCustomPopWindow.dissmiss();
        });
    }
}
