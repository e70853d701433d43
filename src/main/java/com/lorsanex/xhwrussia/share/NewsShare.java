/*
 * A share popup for news. It uses the news share layout, animates with the bottom animation style
 * and sits at the bottom of the window. Its layout also has a close button that dismisses the
 * popup.
 */
package com.lorsanex.xhwrussia.share;

import android.content.Context;
import android.view.Gravity;
import android.view.View;

import com.lorsanex.xhwrussia.R;
import com.lorsanex.xhwrussia.model.ShareModel;

public class NewsShare extends BaseShare {

    public NewsShare(Context context, ShareModel shareModel) {
        super(context, shareModel);
    }

    @Override
    public void handleLogic(View contentView) {
        // mCustomPopWindow is already assigned when handleLogic runs, so the lambda can dismiss
        // it.
        contentView.findViewById(R.id.tv_close).setOnClickListener(v -> mCustomPopWindow.dissmiss());
    }

    public void showPopupWindow() {
        super.showPopupWindow(Gravity.BOTTOM);
    }

    @Override
    protected int getAnimationStyle() {
        return R.style.BottomAnimationStyle;
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_news_share;
    }
}
