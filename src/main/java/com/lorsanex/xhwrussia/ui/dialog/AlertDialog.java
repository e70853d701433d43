/*
 * Builds a dialog from one layout holding a title, a message and left and right buttons, with
 * setters that return the same dialog so calls can be chained. BaseDialog's constructor inflates
 * the layout and calls init, which looks up the four text views, so every setter and getter works
 * right after construction.
 */
package com.lorsanex.xhwrussia.ui.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lorsanex.xhwrussia.R;

/**
 * 警告对话框 BaseDialog
 * 可有标题/消息/确定按钮/取消按钮
 */
public class AlertDialog extends BaseDialog {


    protected TextView mTvTitle;
    protected TextView mTvMessage;
    protected TextView mTvLeft;
    protected TextView mTvRight;

    public AlertDialog(@NonNull Context context) {
        super(context);
    }

    public AlertDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }


    @Override
    protected int getLayoutId(){
        return R.layout.dialog_alert_view;
    }

    @Override
    protected void init(View view) {
        mTvTitle = view.findViewById(R.id.tv_title);
        mTvMessage = view.findViewById(R.id.tv_message);
        mTvLeft = view.findViewById(R.id.tv_left);
        mTvRight = view.findViewById(R.id.tv_right);
    }

    /**
     * Changes only the label; clicks are wired separately through setOnDialogListener.
     */
    public AlertDialog setLeftBtn(String text){
        mTvLeft.setText(text);
        return this;
    }
    public AlertDialog setRightBtn(String text){
        mTvRight.setText(text);
        return this;
    }

    /**
     * Unlike the other setters, this one also sets the title view to VISIBLE.
     */
    public AlertDialog setTitle(String text){
        mTvTitle.setText(text);
        mTvTitle.setVisibility(View.VISIBLE);
        return this;
    }

    public TextView getTitle(){
        return mTvTitle;
    }

    public TextView getMessage(){
        return mTvMessage;
    }

    public TextView getLeftBtn(){
        return mTvLeft;
    }
    public TextView getRightBtn(){
        return mTvRight;
    }


    public AlertDialog setMessage(String text){
        mTvMessage.setText(text);
        return this;
    }

    /**
     * A null listener leaves any click handlers already on the buttons in place. Neither handler
     * dismisses the dialog, so the listener must do that itself if needed.
     */
    public AlertDialog setOnDialogListener(OnDialogListener listener){
        if(listener!=null){
            mTvLeft.setOnClickListener(v ->listener.onLeftLClick());
            mTvRight.setOnClickListener(v ->listener.onRightClick());
        }
        return this;
    }

}
