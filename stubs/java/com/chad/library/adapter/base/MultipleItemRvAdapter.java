// Stand-in for BaseRecyclerViewAdapterHelper (com.chad.library.adapter.base), written for this project.
package com.chad.library.adapter.base;

import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.util.ProviderDelegate;

import java.util.List;

/**
 * Multi-type adapter: each row's type is getViewType(item) and the provider registered for that type draws it.
 */
public abstract class MultipleItemRvAdapter<T, V extends BaseViewHolder> extends BaseQuickAdapter<T, V> {
    protected ProviderDelegate mProviderDelegate;

    public MultipleItemRvAdapter(List<T> data) {
        super(0, data);
    }

    public void finishInitialize() {
        mProviderDelegate = new ProviderDelegate();
        registerItemProvider();
    }

    protected abstract int getViewType(T t);

    public abstract void registerItemProvider();

    @Override
    protected int getDefItemViewType(int position) {
        return getViewType(mData.get(position));
    }

    @Override
    protected int getLayoutId(int viewType) {
        return mProviderDelegate.getProviders().get(viewType).layout();
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void convert(V helper, T item) {
        BaseItemProvider<T, V> provider = mProviderDelegate.getProviders().get(helper.getItemViewType());
        provider.mContext = helper.itemView.getContext();
        // Passes the layout position as it is and binds no provider click handlers, whereas
        // BaseRecyclerViewAdapterHelper subtracts the header rows first and wires the provider's
        // onClick and onLongClick.
        provider.convert(helper, item, helper.getLayoutPosition());
    }
}
