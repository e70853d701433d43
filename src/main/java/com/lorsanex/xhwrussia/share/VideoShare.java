/*
 * A share popup for video. It uses the video share layout and appears centred in the window. It
 * keeps the base default of no animation and adds nothing beyond the shared platform buttons.
 */
package com.lorsanex.xhwrussia.share;

import android.content.Context;
import android.view.Gravity;
import android.view.View;

import com.lorsanex.xhwrussia.R;
import com.lorsanex.xhwrussia.model.ShareModel;

public class VideoShare extends BaseShare {

    public VideoShare(Context context, ShareModel shareModel) {
        super(context, shareModel);
    }

    public void showPopupWindow() {
        super.showPopupWindow(Gravity.CENTER);
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_video_share;
    }

    /**
     * Empty, because the video layout needs no wiring beyond the base share buttons.
     */
    @Override
    public void handleLogic(View contentView) {

    }
}
