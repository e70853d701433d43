/*
 * Fills a SearchHistoryView's child-view fields by resource id and sets them back to null on
 * unbind. The constructor must run before the fields are used. unbind may run only once: a second
 * call throws because target is already null.
 */
package com.lorsanex.xhwrussia.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorsanex.xhwrussia.R;

public class SearchHistoryView_ViewBinding implements Unbinder {
  private SearchHistoryView target;

  public SearchHistoryView_ViewBinding(SearchHistoryView target) {
    // Passing the target as its own source means SearchHistoryView is itself a View, and its
    // children are looked up inside it.
    this(target, target);
  }

  public SearchHistoryView_ViewBinding(SearchHistoryView target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_search_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mRlClearAll = Utils.findRequiredViewAsType(source, R.id.rl_clear_history, "field 'mRlClearAll'", RelativeLayout.class);
    target.mLlClearAll = Utils.findRequiredViewAsType(source, R.id.ll_clear_all, "field 'mLlClearAll'", LinearLayout.class);
    target.mClearAll = Utils.findRequiredView(source, R.id.ll_clear, "field 'mClearAll'");
  }

  @Override
  public void unbind() {
    SearchHistoryView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mRlClearAll = null;
    target.mLlClearAll = null;
    target.mClearAll = null;
  }
}
