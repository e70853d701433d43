/*
 * Binds PhotoPreviewFragment's preview_image field to the PhotoView with that id, throwing if the
 * view is missing or of another type. unbind sets the field back to null.
 */
package com.lorsanex.xhwrussia.ui.fragment;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorsanex.xhwrussia.R;

import uk.co.senab.photoview.PhotoView;

public class PhotoPreviewFragment_ViewBinding implements Unbinder {
  private PhotoPreviewFragment target;

  @UiThread
  public PhotoPreviewFragment_ViewBinding(PhotoPreviewFragment target, View source) {
    this.target = target;

    target.preview_image = Utils.findRequiredViewAsType(source, R.id.preview_image, "field 'preview_image'", PhotoView.class);
  }

  @Override
  public void unbind() {
    PhotoPreviewFragment target = this.target;
    // Calling unbind a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.preview_image = null;
  }
}
