/*
 * Connects SearchActivity to its layout: each required view is looked up under the source root and
 * stored in the activity's fields, and taps on the cancel view go to the activity's onClick.
 * unbind undoes this once and clears the fields, so the activity holds no views after it.
 */
package com.lorsanex.xhwrussia.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.lorsanex.xhwrussia.R;

public class SearchActivity_ViewBinding implements Unbinder {
  private SearchActivity target;

  private View tvSearchCancelView;

  public SearchActivity_ViewBinding(SearchActivity target) {
    // Uses the window's decor view as the root, so the content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  public SearchActivity_ViewBinding(final SearchActivity target, View source) {
    this.target = target;

    View view;
    // The cancel view is both the mCancel field and a click target, so it is looked up once and
    // then cast for the field.
    view = Utils.findRequiredView(source, R.id.tv_search_cancel, "field 'mCancel' and method 'onClick'");
    target.mCancel = Utils.castView(view, R.id.tv_search_cancel, "field 'mCancel'", TextView.class);
    tvSearchCancelView = view;
    // DebouncingOnClickListener ignores a tap that comes right after another, so a double tap does
    // not call finish twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.mIvClear = Utils.findRequiredViewAsType(source, R.id.iv_clear, "field 'mIvClear'", ImageView.class);
    target.mSearchInput = Utils.findRequiredViewAsType(source, R.id.et_search_input, "field 'mSearchInput'", EditText.class);
    target.mRvSearch = Utils.findRequiredViewAsType(source, R.id.rv_result, "field 'mRvSearch'", RecyclerView.class);
    target.mHistoryView = Utils.findRequiredViewAsType(source, R.id.search_history_view, "field 'mHistoryView'", SearchHistoryView.class);
    target.mSearchResultLayout = Utils.findRequiredViewAsType(source, R.id.ll_search_result, "field 'mSearchResultLayout'", LinearLayout.class);
    target.mTvSearchResultNum = Utils.findRequiredViewAsType(source, R.id.tv_search_result_num, "field 'mTvSearchResultNum'", TextView.class);
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_refresh, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    SearchActivity target = this.target;
    // Calling unbind twice fails here, since the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCancel = null;
    target.mIvClear = null;
    target.mSearchInput = null;
    target.mRvSearch = null;
    target.mHistoryView = null;
    target.mSearchResultLayout = null;
    target.mTvSearchResultNum = null;
    target.mSmartRefreshLayout = null;

    tvSearchCancelView.setOnClickListener(null);
    tvSearchCancelView = null;
  }
}
