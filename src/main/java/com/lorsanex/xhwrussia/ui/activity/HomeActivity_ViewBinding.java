/*
 * Connects HomeActivity to its layout. The constructor finds each required view by id, stores it
 * in the matching activity field, and routes five views to the activity's onClick through
 * DebouncingOnClickListener. The clickable views are also kept in their own fields so unbind can
 * remove their listeners. unbind nulls every activity view field and every stored view, and throws
 * if called a second time.
 */
package com.lorsanex.xhwrussia.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorsanex.xhwrussia.R;
import com.lorsanex.xhwrussia.widget.htextview.HTextView;

public class HomeActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses null here to detect a repeated call.
   */
  private HomeActivity target;

  /**
   * References to the clickable views, kept only so unbind can detach their listeners.
   */
  private View ivHomeLogoView;

  private View viewBackgroundView;

  private View ivLeftView;

  private View ivCollectionView;

  private View ivSettingsView;

  public HomeActivity_ViewBinding(HomeActivity target) {
    // Searches the window's decor view, so the activity's content view must already be set or the
    // required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public HomeActivity_ViewBinding(final HomeActivity target, View source) {
    this.target = target;

    View view;
    // The description text appears in the error thrown when the view is missing from the layout.
    view = Utils.findRequiredView(source, R.id.iv_home_logo, "field 'mIvHomeLogo' and method 'onClick'");
    target.mIvHomeLogo = Utils.castView(view, R.id.iv_home_logo, "field 'mIvHomeLogo'", ImageView.class);
    ivHomeLogoView = view;
    // The debouncing listener suppresses rapid repeat taps before forwarding to onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.mHomeBottomLayout = Utils.findRequiredViewAsType(source, R.id.home_bottom_layout, "field 'mHomeBottomLayout'", RelativeLayout.class);
    target.mBottomTabLayout = Utils.findRequiredViewAsType(source, R.id.bottom_tab_layout, "field 'mBottomTabLayout'", LinearLayout.class);
    target.mRvHomeTab = Utils.findRequiredViewAsType(source, R.id.rv_home_tab, "field 'mRvHomeTab'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.view_background, "field 'mViewBackground' and method 'onClick'");
    // Assigned as a plain View, so no cast is needed.
    target.mViewBackground = view;
    viewBackgroundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mRlBottomSetting = Utils.findRequiredViewAsType(source, R.id.rl_bottom_setting, "field 'mRlBottomSetting'", RelativeLayout.class);
    target.mHText = Utils.findRequiredViewAsType(source, R.id.htext, "field 'mHText'", HTextView.class);
    // The search, favourites and settings icons have no activity field; only their click listener
    // is set.
    view = Utils.findRequiredView(source, R.id.iv_left, "method 'onClick'");
    ivLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_collection, "method 'onClick'");
    ivCollectionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_settings, "method 'onClick'");
    ivSettingsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    HomeActivity target = this.target;
    // A second unbind fails at once instead of clearing fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvHomeLogo = null;
    target.mHomeBottomLayout = null;
    target.mBottomTabLayout = null;
    target.mRvHomeTab = null;
    target.mViewBackground = null;
    target.mTvTitle = null;
    target.mRlBottomSetting = null;
    target.mHText = null;

    // Removing the listeners stops these views from keeping a reference to the activity.
    ivHomeLogoView.setOnClickListener(null);
    ivHomeLogoView = null;
    viewBackgroundView.setOnClickListener(null);
    viewBackgroundView = null;
    ivLeftView.setOnClickListener(null);
    ivLeftView = null;
    ivCollectionView.setOnClickListener(null);
    ivCollectionView = null;
    ivSettingsView.setOnClickListener(null);
    ivSettingsView = null;
  }
}
