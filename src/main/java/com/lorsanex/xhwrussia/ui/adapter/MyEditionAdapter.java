/*
 * Lists editions as name rows with a check icon that mirrors each item's isChecked flag.
 */
package com.lorsanex.xhwrussia.ui.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorsanex.xhwrussia.R;
import com.lorsanex.xhwrussia.model.bean.ButtonChannelMenuBean;

import java.util.List;

public class MyEditionAdapter extends BaseQuickAdapter<ButtonChannelMenuBean, BaseViewHolder> {

    public MyEditionAdapter(List<ButtonChannelMenuBean> data) {
        super(R.layout.include_item_single_check, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ButtonChannelMenuBean item) {
        helper.setText(R.id.tv_name, item.getName());
        ImageView ivUncheck = helper.getView(R.id.iv_uncheck);
        // Taps on the icon go to the adapter's child-click listener. The adapter never changes
        // isChecked itself, so the icon updates only when the row is rebound.
        helper.addOnClickListener(R.id.iv_uncheck);
        if (item.isChecked()) {
            ivUncheck.setImageResource(R.mipmap.ic_checked);
        } else {
            ivUncheck.setImageResource(R.mipmap.ic_unchecked);

        }
    }


}
