/*
 * Runs a keyword search over articles with paged results. Submitting a keyword from the keyboard
 * or tapping a saved one requests the current page and records the keyword in the history view.
 * Each response goes to mPageHelper, whose listener fills, extends or empties the result list and
 * turns load-more on or off. Scrolling to the bottom asks for the next page. Touching the input
 * swaps the results back out for the history view and clears them. The listeners set in initEvent
 * use the mAdapter built in init.
 */
package com.lorsanex.xhwrussia.ui.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.foundao.library.base.BaseObserver;
import com.foundao.library.base.BaseSwipeBackActivity;
import com.foundao.library.http.HttpManager;
import com.foundao.library.http.RxSchedulersHelper;
import com.foundao.library.http.exception.ApiException;
import com.foundao.library.utils.DensityUtils;
import com.foundao.library.utils.KeyboardUtils;
import com.foundao.library.utils.PageHelper;
import com.foundao.library.utils.ToastUtils;
import com.foundao.library.utils.ViewUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.lorsanex.xhwrussia.R;
import com.lorsanex.xhwrussia.model.api.ApiStore;
import com.lorsanex.xhwrussia.model.bean.ArticleBean;
import com.lorsanex.xhwrussia.model.bean.SearchBean;
import com.lorsanex.xhwrussia.ui.adapter.SearchAdapter;
import com.lorsanex.xhwrussia.ui.adapter.provider.BaseNewsItemProvider;
import com.lorsanex.xhwrussia.utils.CommonUtils;
import com.lorsanex.xhwrussia.widget.DividerDecoration;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * <p>
 * 文件描述：搜索页面
 */
public class SearchActivity extends BaseSwipeBackActivity {

    @BindView(R.id.tv_search_cancel)
    TextView mCancel;
    @BindView(R.id.iv_clear)
    ImageView mIvClear;
    @BindView(R.id.et_search_input)
    EditText mSearchInput;
    @BindView(R.id.rv_result)
    RecyclerView mRvSearch;
    @BindView(R.id.search_history_view)
    SearchHistoryView mHistoryView;
    @BindView(R.id.ll_search_result)
    LinearLayout mSearchResultLayout;
    @BindView(R.id.tv_search_result_num)
    TextView mTvSearchResultNum;
    @BindView(R.id.srl_refresh)
    SmartRefreshLayout mSmartRefreshLayout;

    /**
     * Shows the result rows and is built on mSearchResult, the list that item clicks read articles
     * from by position.
     */
    private SearchAdapter mAdapter;
    private List<ArticleBean> mSearchResult = new ArrayList<>();

    /**
     * Receives each page that searchRequest hands to handleResult and updates the count label, the
     * load-more state and the adapter.
     */
    private PageHelper<ArticleBean> mPageHelper = new PageHelper<>(new PageHelper.PageListener<ArticleBean>() {
        @Override
        public void onFirstPage(List<ArticleBean> list) {
            mTvSearchResultNum.setVisibility(View.VISIBLE);
            // A new first page clears any earlier no-more-data state, so load-more works again for
            // the new keyword.
            mSmartRefreshLayout.resetNoMoreData();
            mSmartRefreshLayout.setEnableLoadMore(true);
            mSearchResult.clear();
            mAdapter.addData(list);
        }

        @Override
        public void onNextPage(List<ArticleBean> list) {
            mAdapter.addData(list);
        }

        @Override
        public void onEmptyData() {
            mTvSearchResultNum.setVisibility(View.GONE);
            // With nothing found there is no next page, so load-more is turned off and the empty
            // layout is shown inside the list.
            mSmartRefreshLayout.setEnableLoadMore(false);
            mAdapter.setEmptyView(R.layout.layout_search_empty, mRvSearch);
        }

        @Override
        public void onNextEmptyData() {
            // Marks the footer as finished so further scrolling stops requesting pages.
            mSmartRefreshLayout.finishLoadMoreWithNoMoreData();
        }
    });

    @Override
    public int getLayoutId() {
        return R.layout.activity_search;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mRvSearch.setLayoutManager(layoutManager);

        mAdapter = new SearchAdapter(mSearchResult);
        mRvSearch.setAdapter(mAdapter);
        // Draws a 1 dp line in color_F2F2F2 between rows.
        DividerDecoration decoration = new DividerDecoration(mContext, LinearLayoutManager.VERTICAL,
                DensityUtils.dp2px(mContext, 1), getResources().getColor(R.color.color_F2F2F2));
        mRvSearch.addItemDecoration(decoration);

        // Opens on the history view with no results.
        showHistoryView();
        initRefreshData();
    }

    @Override
    public void initEvent() {
        mIvClear.setOnClickListener(view -> {
            mSearchInput.setText("");
        });

        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Ignores rapid repeat taps so one article is not opened twice.
            if (ViewUtils.isFastClick()){
                return;
            }

            // Reads from mSearchResult, so position must index that list.
            BaseNewsItemProvider.readyDetail(mContext, mSearchResult.get(position));
        });

        mSearchInput.setOnTouchListener((view, motionEvent) -> {
            // Only the down event acts, so one touch shows history once. Returning false leaves
            // the touch to the EditText for focus and cursor.
            if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                showHistoryView();
                // 设置光标状态
                setEditState(true);
            }
            return false;
        });
        mSearchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // 输入框为空时隐藏清除按钮
                if (TextUtils.isEmpty(editable)) {
                    mIvClear.setVisibility(View.GONE);
                } else {
                    mIvClear.setVisibility(View.VISIBLE);
                }
            }
        });
        mSearchInput.setOnEditorActionListener((textView, actionId, keyEvent) -> {
            // Handles the keyboard's search key. Returning true consumes it; any other action is
            // passed on by returning false.
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                // 空搜索判断
                if (TextUtils.isEmpty(mSearchInput.getText().toString().trim())) {
                    // Because the text is trimmed first, input made only of spaces is refused here
                    // too.
                    ToastUtils.showToast("Search keywords cannot be empty or exceed 30 words");
                    return true;
                }

                // A new search always starts from page 1.
                mPageHelper.setCurrentPage(1);
                searchRequest();
                KeyboardUtils.hideKeyboard(mSearchInput);
                return true;
            }
            return false;
        });
        mHistoryView.setOnItemClickListener(key -> {
            // Setting the text also runs afterTextChanged, which shows the clear button. The
            // selection puts the cursor after the key, e.g. index 5 for a five-letter key.
            mSearchInput.setText(key);
            mSearchInput.setSelection(key.length());
            mPageHelper.setCurrentPage(1);
            KeyboardUtils.hideKeyboard(mSearchInput);
            searchRequest();
        });
    }

    /**
     * With true it shows the cursor and, only if there is text, the clear button. With false it
     * hides both and drops focus, as searchRequest does before sending.
     */
    private void setEditState(boolean enable) {
        if (enable) { // 光标获取状态
            if (!TextUtils.isEmpty(mSearchInput.getText())) {
                mIvClear.setVisibility(View.VISIBLE);
            }
            mSearchInput.setCursorVisible(true);
        } else {
            mSearchInput.setCursorVisible(false);
            mSearchInput.clearFocus();
            mIvClear.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.tv_search_cancel})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_search_cancel: // 取消点击
                finish();
                break;
            default:
                break;
        }
    }

    private void initRefreshData() {
        // Each load-more moves mPageHelper forward one page before the request, so the request
        // asks for that next page.
        mSmartRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            mPageHelper.nextPage();
            searchRequest();
        });
        // Pull-to-refresh is off; searches start only from the input or the history.
        mSmartRefreshLayout.setEnableRefresh(false);
    }

    private void showSearchResultView() {
        mHistoryView.setVisibility(View.GONE);
         mSearchResultLayout.setVisibility(View.VISIBLE);
    }

    private void showHistoryView() {
        mHistoryView.setVisibility(View.VISIBLE);
        mSearchResultLayout.setVisibility(View.GONE);

        // 清空搜索结果
        if (mAdapter != null) {
            // Going back to history discards the shown results by giving the adapter an empty
            // list.
            mAdapter.replaceData(new ArrayList<ArticleBean>());
        }
    }

    private void searchRequest() {
        // Reads the untrimmed text. An empty field stops here without a request, e.g. when
        // load-more fires after the input was cleared.
        String key = mSearchInput.getText().toString();

        if (TextUtils.isEmpty(key)) {
            return;
        }

        // Hides the cursor, shows the result area and puts the key at the top of the history
        // before the request goes out.
        setEditState(false);
        showSearchResultView();
        mHistoryView.addKey(key);

        // Requests the page held by mPageHelper with its page size; io_main delivers the result on
        // the main thread.
        HttpManager.getInstance().createReq(ApiStore.class)
                .search(key, mPageHelper.getCurrentPage(), mPageHelper.getMaxPageSize())
                .compose(RxSchedulersHelper.io_main())
                .subscribe(new BaseObserver<SearchBean>() {
                    @Override
                    public void onSuccess(SearchBean searchResult) {
                        // Shows the hit count and keyword; e.g. 12 hits for "moscow" gives "12
                        // результатов для moscow".
                        mTvSearchResultNum.setText(String.format(Locale.getDefault(), "%d %s для %s",
                                searchResult.getHitCount(),
                                "результатов",
                                key));

                        mPageHelper.handleResult(searchResult.getArticles());
                    }

                    @Override
                    public void onFailure(ApiException e) {
                        // Only code 2005 on the first page shows the no-network view. Other
                        // failures only stop the load-more indicator. A failed page is asked for
                        // again by the next load-more.
                        if (e.getCode() == BaseObserver.CODE_NETWORK && mPageHelper.getCurrentPage() == 1) {
                            handleNoNetwork();
                        }
                        // Steps the page back so mPageHelper matches the last page that loaded.
                        mPageHelper.previousPage();
                    }

                    @Override
                    public void hideLoadingProgress() {
                        // The response can arrive after the activity is gone; in that case the
                        // refresh layout is left alone.
                        if (isDestroyed()){
                            return;
                        }
                        mSmartRefreshLayout.finishLoadMore();
                    }
                });
    }

    private void handleNoNetwork() {
        // Stops the loading indicator and shows the no-network view, whose tap runs searchRequest
        // again with the text still in the input.
        CommonUtils.finishRefreshOrLoadMore(mSmartRefreshLayout, mPageHelper.getCurrentPage());
        CommonUtils.showEmpty(mContext,
                mAdapter,
                R.mipmap.ic_no_network,
                getString(R.string.no_network),
                0,
                view -> searchRequest());
    }
}
