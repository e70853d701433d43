/*
 * Shows and keeps the list of past search keywords. When the view is built, the list is loaded
 * from DataStorage under KEY_SEARCH_HISTORY. Every change through addKey, removeKey or the clear
 * action writes the adapter's whole list back and updates whether the clear row is visible. Taps
 * on a row go through HistoryAdapter to the listener given to setOnItemClickListener. The
 * adapter's data is the working copy, and storage mirrors it after each change.
 */
package com.lorsanex.xhwrussia.ui.activity;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.foundao.library.data.DataStorage;
import com.lorsanex.xhwrussia.R;
import com.lorsanex.xhwrussia.utils.CommonUtils;
import com.lorsanex.xhwrussia.widget.DividerDecoration;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>
 * 文件描述：搜索历史记录view
 */
public class SearchHistoryView extends LinearLayout {
    public static final String KEY_SEARCH_HISTORY = "search_history";
    /**
     * Cap on stored keywords; addKey drops the last ones beyond it.
     */
    private static final int MAX_HISTORY_COUNT = 10;

    @BindView(R.id.ll_clear)
    View mClearAll;
    @BindView(R.id.rv_search_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.ll_clear_all)
    LinearLayout mLlClearAll;
    @BindView(R.id.rl_clear_history)
    RelativeLayout mRlClearAll;

    private DataStorage mDataStorage;
    private HistoryAdapter mAdapter;
    private OnItemClickListener mOnItemClickListener;
    private Context mContext;

    public SearchHistoryView(Context context) {
        this(context, null);
    }

    public SearchHistoryView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SearchHistoryView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        init();
    }

    private void init() {
        mDataStorage = DataStorage.defaultDataStorage();

        LayoutInflater.from(getContext()).inflate(R.layout.layout_history_view, this);
        // Binding must follow inflation so the bound fields find the inflated views.
        ButterKnife.bind(this);

        // Shows or hides the clear row from the stored data before the list is built.
        updateClearState(getInitData());
        mAdapter = new HistoryAdapter(R.layout.item_search_history, getInitData(),
                item -> {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onItemClick(item);
                    }
                });

        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        DividerDecoration decoration = new DividerDecoration(mContext, LinearLayoutManager.VERTICAL, 1, getResources().getColor(R.color.color_EEEEEE));
        mRecyclerView.addItemDecoration(decoration);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(mAdapter);

        // Clearing empties the list and saves it, which also hides the clear row.
        mClearAll.setOnClickListener(v -> {
            mAdapter.replaceData(new ArrayList<>());
            saveSearchHistory();
        });
    }

    private List<String> getInitData() {
        return mDataStorage.getStringList(KEY_SEARCH_HISTORY);
    }

    private void saveSearchHistory() {
        // Replaces the stored list with the whole current list, then sets the clear row to match
        // it.
        mDataStorage.putStringList(KEY_SEARCH_HISTORY, mAdapter.getData());
        updateClearState(mAdapter.getData());
    }

    private void updateClearState(List<String> data) {
        if (CommonUtils.isEmpty(data)) {
            mRlClearAll.setVisibility(View.GONE);
        } else {
            mRlClearAll.setVisibility(View.VISIBLE);
        }
    }

    private void removeKey(String key) {
        // Finds the row by the keyword's first position in the list.
        mAdapter.remove(mAdapter.getData().indexOf(key));
        saveSearchHistory();
    }

    /**
     * Example: with history [a, b, c], adding b filters the list to [a, c] and puts b first,
     * giving [b, a, c], which is then saved. With ten entries and a new key, the last entry is
     * dropped.
     */
    public void addKey(String key) {
        // 新关键字置顶并去重，最多保留 MAX_HISTORY_COUNT 条
        Observable.fromIterable(mAdapter.getData())
                .filter(perKey -> !perKey.equals(key))
                .startWith(key)
                .take(MAX_HISTORY_COUNT)
                .toList()
                .subscribe(keys -> {
                    // The chain has no scheduler, so this runs inside subscribe, before the
                    // dispose that follows.
                    mAdapter.setNewData(keys);
                    saveSearchHistory();
                }).dispose();
    }

    /**
     * True when the adapter holds no keyword.
     */
    public boolean isEmpty(){
        return mAdapter.getData().isEmpty();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    /**
     * Receives the keyword of a tapped history row.
     */
    interface OnItemClickListener {
        void onItemClick(String key);
    }

    /**
     * Binds each keyword to a row and passes taps on that row to the click callback given at
     * construction.
     */
    static class HistoryAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
        private OnClickListener mOnItemClickListener;
        public HistoryAdapter(int layoutResId, List<String> data,OnClickListener onClickListener) {
            super(layoutResId, data);
            this.mOnItemClickListener = onClickListener;
        }

        @Override
        protected void convert(BaseViewHolder helper, String item) {
            // A new listener is set on every bind, so a reused row reports the keyword it now
            // shows.
            helper.itemView.setOnClickListener(v -> {
                if (mOnItemClickListener != null){
                    mOnItemClickListener.onItemClick(item);
                }
            });
            helper.setText(R.id.tv_search_key, item);
        }

        interface OnClickListener{
            void onItemClick(String key);
        }
    }
}
