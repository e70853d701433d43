/*
 * Connects NewsDetailActivity's views and click handlers for Butter Knife. The constructor finds
 * each required id under the source view, assigns it to the matching activity field, and gives the
 * four clickable views debouncing listeners that call the activity's onClick. unbind reverses
 * this: it clears the fields and the listeners, and it throws if called a second time.
 */
package com.lorsanex.xhwrussia.ui.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.foundao.library.view.ScaleLayout;
import com.lorsanex.xhwrussia.R;
import com.lorsanex.xhwrussia.widget.NewsVideoPlayer;
import com.lorsanex.xhwrussia.widget.SimpleScrollView;

public class NewsDetailActivity_ViewBinding implements Unbinder {
    /**
     * Becomes null after unbind, which is how a second unbind call is detected.
     */
    private NewsDetailActivity target;

    /**
     * These clickable views are kept here so unbind can remove their listeners. The share and
     * font-setting views have no field in the activity.
     */
    private View ivBackView;
    private View ivCollectionView;
    private View ivShareView;
    private View ivFontSettingView;

    public NewsDetailActivity_ViewBinding(NewsDetailActivity target) {
        // With one argument, the activity window's decor view is used as the root for every
        // lookup.
        this(target, target.getWindow().getDecorView());
    }

    public NewsDetailActivity_ViewBinding(final NewsDetailActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails with an exception naming the described field and method if the id
        // is missing from the layout.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onClick'");
        target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
        ivBackView = view;
        // The debouncing listener collapses quick repeated taps into one onClick call.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'mScrollView'", SimpleScrollView.class);
        target.mScaleLayout = Utils.findRequiredViewAsType(source, R.id.scale_layout, "field 'mScaleLayout'", ScaleLayout.class);
        target.mVideoPlayer = Utils.findRequiredViewAsType(source, R.id.video_player, "field 'mVideoPlayer'", NewsVideoPlayer.class);
        target.mWebView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'mWebView'", WebView.class);
        target.mRlNoNet = Utils.findRequiredViewAsType(source, R.id.rl_no_net, "field 'mRlNoNet'", RelativeLayout.class);
        target.mIvEmptyImage = Utils.findRequiredViewAsType(source, R.id.iv_empty_image, "field 'mIvEmptyImage'", ImageView.class);
        target.mTvEmptyText = Utils.findRequiredViewAsType(source, R.id.tv_empty_text, "field 'mTvEmptyText'", TextView.class);
        target.mLlBottomRightView = Utils.findRequiredViewAsType(source, R.id.ll_bottom_right_view, "field 'mLlBottomRightView'", LinearLayout.class);
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_news_detail_title, "field 'mTvTitle'", TextView.class);
        target.mTvSource = Utils.findRequiredViewAsType(source, R.id.tv_source, "field 'mTvSource'", TextView.class);
        target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_collection, "field 'mIvCollection' and method 'onClick'");
        target.mIvCollection = Utils.castView(view, R.id.iv_collection, "field 'mIvCollection'", ImageView.class);
        ivCollectionView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        target.mIncludeBottom = Utils.findRequiredViewAsType(source, R.id.include_bottom, "field 'mIncludeBottom'", LinearLayout.class);
        // Share and font setting are bound only for clicks; their views are not stored on the
        // activity.
        view = Utils.findRequiredView(source, R.id.iv_share, "method 'onClick'");
        ivShareView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_font_setting, "method 'onClick'");
        ivFontSettingView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        NewsDetailActivity target = this.target;
        // A second unbind throws instead of clearing twice.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Clearing the fields releases the activity's references to the views.
        target.mIvBack = null;
        target.mScrollView = null;
        target.mScaleLayout = null;
        target.mVideoPlayer = null;
        target.mWebView = null;
        target.mRlNoNet = null;
        target.mIvEmptyImage = null;
        target.mTvEmptyText = null;
        target.mLlBottomRightView = null;
        target.mTvTitle = null;
        target.mTvSource = null;
        target.mTvTime = null;
        target.mIvCollection = null;
        target.mIncludeBottom = null;

        // Removing the listeners stops detached views from calling back into the activity.
        ivBackView.setOnClickListener(null);
        ivBackView = null;
        ivCollectionView.setOnClickListener(null);
        ivCollectionView = null;
        ivShareView.setOnClickListener(null);
        ivShareView = null;
        ivFontSettingView.setOnClickListener(null);
        ivFontSettingView = null;
    }
}
