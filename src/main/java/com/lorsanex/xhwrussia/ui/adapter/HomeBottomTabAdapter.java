/*
 * Shows each bottom-channel menu item as a row of the item_home_bottom_tab layout, with only its
 * name bound.
 */
package com.lorsanex.xhwrussia.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorsanex.xhwrussia.R;
import com.lorsanex.xhwrussia.model.bean.ButtonChannelMenuBean;

import java.util.List;

public class HomeBottomTabAdapter extends BaseQuickAdapter<ButtonChannelMenuBean, BaseViewHolder> {

    public HomeBottomTabAdapter(List<ButtonChannelMenuBean> data) {
        super(R.layout.item_home_bottom_tab, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ButtonChannelMenuBean item) {
        helper.setText(R.id.tv_home_bottom_tab, item.getName());
    }
}
