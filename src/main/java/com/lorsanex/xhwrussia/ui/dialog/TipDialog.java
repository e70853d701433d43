/*
 * Dialog showing a message with an optional loading indicator, in the default BaseDialog theme
 * unless another is passed. Both setters return the dialog so calls can be chained.
 */
package com.lorsanex.xhwrussia.ui.dialog;

import android.content.Context;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lorsanex.xhwrussia.R;

public class TipDialog extends BaseDialog {

    private TextView mTvMessage;
    private ProgressBar mPbLoading;


    public TipDialog(@NonNull Context context) {
        super(context);
    }

    public TipDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_version_view;
    }

    @Override
    protected void init(View view) {
        mPbLoading = view.findViewById(R.id.pb_loading);
        mTvMessage = view.findViewById(R.id.tv_message);
    }

    public TipDialog setMessage(String text){
        mTvMessage.setText(text);
        return this;
    }
    /**
     * false uses GONE rather than INVISIBLE, so the hidden bar takes no space in the layout.
     */
    public TipDialog setProgressVisible(boolean visible){
        mPbLoading.setVisibility(visible? View.VISIBLE:View.GONE);
        return this;
    }
}
