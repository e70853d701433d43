/*
 * Connects PhotoPreviewActivity to its layout: it looks up the pager and page-indicator views into
 * the activity's fields and sends clicks on the back and save views to the activity's onClick. The
 * binding needs the content view to exist already, and unbind must be called exactly once to undo
 * it.
 */
package com.lorsanex.xhwrussia.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorsanex.xhwrussia.R;

public class PhotoPreviewActivity_ViewBinding implements Unbinder {
  private PhotoPreviewActivity target;

  private View previewLeftBackView;

  private View ivSavePicView;

  public PhotoPreviewActivity_ViewBinding(PhotoPreviewActivity target) {
    // Uses the window's decor view as the root, so setContentView must already have run or the
    // required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public PhotoPreviewActivity_ViewBinding(final PhotoPreviewActivity target, View source) {
    this.target = target;

    View view;
    target.mVpPhotoPreview = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mVpPhotoPreview'", ViewPager.class);
    target.mTvPageIndicator = Utils.findRequiredViewAsType(source, R.id.tv_page_indicator, "field 'mTvPageIndicator'", TextView.class);
    view = Utils.findRequiredView(source, R.id.preview_left_back, "method 'onClick'");
    previewLeftBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_save_pic, "method 'onClick'");
    ivSavePicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    PhotoPreviewActivity target = this.target;
    // A second unbind fails here because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mVpPhotoPreview = null;
    target.mTvPageIndicator = null;

    // Removing the click listeners drops their references to the activity.
    previewLeftBackView.setOnClickListener(null);
    previewLeftBackView = null;
    ivSavePicView.setOnClickListener(null);
    ivSavePicView = null;
  }
}
