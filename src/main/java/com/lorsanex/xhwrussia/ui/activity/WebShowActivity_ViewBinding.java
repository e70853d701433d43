/*
 * Fills WebShowActivity's bound view fields and routes clicks on its two back icons to onClick,
 * looking each view up by id in the given root. unbind nulls those fields and removes the
 * listeners, and may run only once.
 */
package com.lorsanex.xhwrussia.ui.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.foundao.library.view.CustomTitleBar;
import com.lorsanex.xhwrussia.R;

public class WebShowActivity_ViewBinding implements Unbinder {
  private WebShowActivity target;

  private View ivBackTopView;

  private View ivLeftView;

  /**
   * With no root given, the whole window decor view is searched.
   */
  public WebShowActivity_ViewBinding(WebShowActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WebShowActivity_ViewBinding(final WebShowActivity target, View source) {
    this.target = target;

    View view;
    // The required lookups throw when the id is missing or has the wrong type, and the message
    // names the field.
    target.mWebViewContainer = Utils.findRequiredViewAsType(source, R.id.web_view_container, "field 'mWebViewContainer'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_back_top, "field 'mIvBack' and method 'onClick'");
    target.mIvBack = Utils.castView(view, R.id.iv_back_top, "field 'mIvBack'", ImageView.class);
    // Kept so unbind can detach the listener from this exact view.
    ivBackTopView = view;
    // The debouncing listener lets a burst of quick taps across bound views reach onClick as one
    // click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.mRlNoNetwork = Utils.findRequiredViewAsType(source, R.id.rl_no_network, "field 'mRlNoNetwork'", RelativeLayout.class);
    target.mCustomTitleBar = Utils.findRequiredViewAsType(source, R.id.custom_title_bar, "field 'mCustomTitleBar'", CustomTitleBar.class);
    // iv_left backs no field and only gets the click handler. It must still exist under source, or
    // this lookup throws.
    view = Utils.findRequiredView(source, R.id.iv_left, "method 'onClick'");
    ivLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    WebShowActivity target = this.target;
    // A second unbind fails fast instead of nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebViewContainer = null;
    target.mIvBack = null;
    target.mRlNoNetwork = null;
    target.mCustomTitleBar = null;

    ivBackTopView.setOnClickListener(null);
    ivBackTopView = null;
    ivLeftView.setOnClickListener(null);
    ivLeftView = null;
  }
}
