/*
 * Base for the app's dialogs: its constructor inflates the subclass's layout, sets it as content,
 * and passes the root view to init, using the AlertDialogStyle theme by default.
 */
package com.lorsanex.xhwrussia.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;

import com.lorsanex.xhwrussia.R;

/**
 * Dialog 基类
 */
public abstract class BaseDialog extends Dialog {

    public BaseDialog(@NonNull Context context) {
        this(context, R.style.AlertDialogStyle);
    }

    /**
     * init runs here, before any subclass field initializers, so a field set in init must have no
     * initializer of its own or it would be overwritten.
     */
    public BaseDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        View view = LayoutInflater.from(context).inflate(getLayoutId(), null);
        setContentView(view);
        init(view);
    }


    protected abstract int getLayoutId();

    protected abstract void init(View view);

    public interface OnDialogListener {

        void onLeftLClick();

        void onRightClick();
    }
}
