/*
 * Binds FontSizeActivity's radio group and three radio buttons by id into its fields and routes
 * taps on iv_left to its onClick; unbind clears the fields and the listener and may run only once.
 */
package com.lorsanex.xhwrussia.ui.activity;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorsanex.xhwrussia.R;

public class FontSizeActivity_ViewBinding implements Unbinder {
  private FontSizeActivity target;

  private View ivLeftView;

  @UiThread
  public FontSizeActivity_ViewBinding(FontSizeActivity target) {
    // Without an explicit root, views are looked up under the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FontSizeActivity_ViewBinding(final FontSizeActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing or the view has another type; the quoted text names the field in
    // that error.
    target.mRgFontSize = Utils.findRequiredViewAsType(source, R.id.rg_font_size, "field 'mRgFontSize'", RadioGroup.class);
    target.mRbSmall = Utils.findRequiredViewAsType(source, R.id.rb_small, "field 'mRbSmall'", RadioButton.class);
    target.mRbMiddle = Utils.findRequiredViewAsType(source, R.id.rb_middle, "field 'mRbMiddle'", RadioButton.class);
    target.mRbLarge = Utils.findRequiredViewAsType(source, R.id.rb_large, "field 'mRbLarge'", RadioButton.class);
    view = Utils.findRequiredView(source, R.id.iv_left, "method 'onClick'");
    ivLeftView = view;
    // Debounced, so a second click that arrives before the first is handled is dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FontSizeActivity target = this.target;
    // Target is cleared first, so a second unbind fails here instead of nulling fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRgFontSize = null;
    target.mRbSmall = null;
    target.mRbMiddle = null;
    target.mRbLarge = null;

    // Detaching the listener drops its reference to the activity.
    ivLeftView.setOnClickListener(null);
    ivLeftView = null;
  }
}
