/*
 * Extends the alert dialog with a progress bar and a bold percentage label, and presets a Russian
 * title and message. setProgress and setMax update the bar at once, then post a message to a
 * handler that recomputes the label from the bar's current values. While one message is pending,
 * further changes post nothing more, so a burst of updates yields one redraw.
 */
package com.lorsanex.xhwrussia.ui.dialog;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lorsanex.xhwrussia.R;

import java.text.NumberFormat;

public class ProgressDialog extends AlertDialog {

    private ProgressBar mProgress;
    private TextView mProgressPercent;
    private NumberFormat mProgressPercentFormat;

    public ProgressDialog(@NonNull Context context) {
        super(context);
    }

    public ProgressDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_progress_view;
    }


    /**
     * super.init must run first so the title and message views exist before setTitle and
     * setMessage. The percent format is limited to whole percents.
     */
    @Override
    protected void init(View view) {
        super.init(view);
        mProgress = view.findViewById(R.id.pb_progress);
        mProgressPercent = view.findViewById(R.id.tv_progress_percent);
        setTitle("Новая версия доступна");
        setMessage("Идет обновление");

        mProgressPercentFormat = NumberFormat.getPercentInstance();
        mProgressPercentFormat.setMaximumFractionDigits(0);
    }

    public void setProgress(int value) {
        mProgress.setProgress(value);
        onProgressChanged();
    }

    public void setMax(int value) {
        mProgress.setMax(value);
        onProgressChanged();
    }

    /**
     * 刷新ProgressDialog 对应的UI
     */
    private Handler mViewUpdateHandler = new Handler() {
        // Reads progress and max when the message is handled, not when it was sent, so the label
        // shows the latest values. For example, 50 of 200 gives 0.25, formatted as 25 percent. A
        // max of 0 makes the double division yield NaN or infinity instead of throwing.
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            int progress = mProgress.getProgress();
            int max = mProgress.getMax();
            double dProgress = progress;
            double dMax = max;
            String format = mProgressPercentFormat.format(dProgress / dMax);
            SpannableString tmp = new SpannableString(format);
            tmp.setSpan(new StyleSpan(Typeface.BOLD), 0, tmp.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            mProgressPercent.setText(tmp);
        }
    };


    /**
     * setProgress(int)、setMax(int) 数据变化的时候，刷新UI
     */
    private void onProgressChanged() {
        if (mViewUpdateHandler != null && !mViewUpdateHandler.hasMessages(0)) {
            mViewUpdateHandler.sendEmptyMessage(0);
        }
    }
}
