/*
 * Binds the fragment's view fields. The constructor finds each required view by id in the source
 * view and assigns it to the matching field on the target, failing with the quoted field name if a
 * view is missing or of the wrong type. unbind clears the target reference and sets every bound
 * field to null, and a second unbind throws IllegalStateException.
 */
package com.lorsanex.xhwrussia.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.foundao.library.view.ScaleLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.lorsanex.xhwrussia.R;
import com.lorsanex.xhwrussia.widget.NewsVideoPlayer;

public class WatchFragment_ViewBinding implements Unbinder {
  /**
   * Held from construction until unbind; a null here marks the bindings as already cleared.
   */
  private WatchFragment target;

  public WatchFragment_ViewBinding(WatchFragment target, View source) {
    this.target = target;

    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_refresh, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    target.mRvHomeWatch = Utils.findRequiredViewAsType(source, R.id.rv_home_watch, "field 'mRvHomeWatch'", RecyclerView.class);
    target.mScaleLayout = Utils.findRequiredViewAsType(source, R.id.scale_layout, "field 'mScaleLayout'", ScaleLayout.class);
    target.mVideoPlayer = Utils.findRequiredViewAsType(source, R.id.video_player, "field 'mVideoPlayer'", NewsVideoPlayer.class);
    target.mTvWatchBottomDesc = Utils.findRequiredViewAsType(source, R.id.tv_watch_bottom_desc, "field 'mTvWatchBottomDesc'", TextView.class);
    target.mTvWatchRightDesc = Utils.findRequiredViewAsType(source, R.id.tv_watch_right_desc, "field 'mTvWatchRightDesc'", TextView.class);
    target.mTvWatchBottomSource = Utils.findRequiredViewAsType(source, R.id.tv_watch_bottom_source, "field 'mTvWatchBottomSource'", TextView.class);
    target.mTvWatchRightSource = Utils.findRequiredViewAsType(source, R.id.tv_watch_right_source, "field 'mTvWatchRightSource'", TextView.class);
    target.mLlTopVideo = Utils.findRequiredViewAsType(source, R.id.ll_top_video, "field 'mLlTopVideo'", LinearLayout.class);
    target.mRlWatchRightLayout = Utils.findRequiredViewAsType(source, R.id.rl_watch_right_layout, "field 'mRlWatchRightLayout'", RelativeLayout.class);
    // The divider is bound as a plain View, so no type is checked for it.
    target.mViewVideoDivider = Utils.findRequiredView(source, R.id.view_video_divider, "field 'mViewVideoDivider'");
    target.mRlWatchBottomLayout = Utils.findRequiredViewAsType(source, R.id.rl_watch_bottom_layout, "field 'mRlWatchBottomLayout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    WatchFragment target = this.target;
    // A second unbind fails here instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // With these fields null, checks such as the one in onCollectEvent skip their work once the
    // view is gone.
    target.mSmartRefreshLayout = null;
    target.mRvHomeWatch = null;
    target.mScaleLayout = null;
    target.mVideoPlayer = null;
    target.mTvWatchBottomDesc = null;
    target.mTvWatchRightDesc = null;
    target.mTvWatchBottomSource = null;
    target.mTvWatchRightSource = null;
    target.mLlTopVideo = null;
    target.mRlWatchRightLayout = null;
    target.mViewVideoDivider = null;
    target.mRlWatchBottomLayout = null;
  }
}
