/*
 * Looks up the activity's refresh layout, favourites list and title bar by id and assigns them to
 * its fields, then sets those fields back to null on unbind.
 */
package com.lorsanex.xhwrussia.ui.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.foundao.library.view.CustomTitleBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.lorsanex.xhwrussia.R;

public class MyFavoritesListActivity_ViewBinding implements Unbinder {
    private MyFavoritesListActivity target;

    public MyFavoritesListActivity_ViewBinding(MyFavoritesListActivity target) {
        // The window's decor view is the search root, so the activity's content must already be
        // set when this runs.
        this(target, target.getWindow().getDecorView());
    }

    public MyFavoritesListActivity_ViewBinding(MyFavoritesListActivity target, View source) {
        this.target = target;

        // Each lookup throws, naming the field, when the id is absent or the view has a different
        // type.
        target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_refresh, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
        target.mRvFavorites = Utils.findRequiredViewAsType(source, R.id.rv_favorites, "field 'mRvFavorites'", RecyclerView.class);
        target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.custom_title_bar, "field 'mTitleBar'", CustomTitleBar.class);
    }

    @Override
    public void unbind() {
        MyFavoritesListActivity target = this.target;
        // A second unbind throws instead of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Because these fields become null here, the activity null-checks mSmartRefreshLayout
        // before using it.
        target.mSmartRefreshLayout = null;
        target.mRvFavorites = null;
        target.mTitleBar = null;
    }
}
