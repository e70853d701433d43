package com.foundao.library.utils;

import java.util.List;

/**
 * Page bookkeeping for paged lists: pages start at 1, {@link #getMaxPageSize()} items each.
 * {@link #handleResult(List)} sends a loaded page to the matching {@link PageListener} callback.
 */
public class PageHelper<T> {

    private static final int FIRST_PAGE = 1;
    private static final int PAGE_SIZE = 10;

    private final PageListener<T> mListener;
    private int mCurrentPage = FIRST_PAGE;

    public PageHelper(PageListener<T> listener) {
        mListener = listener;
    }

    public void setCurrentPage(int page) {
        mCurrentPage = page;
    }

    public void resetPage() {
        mCurrentPage = FIRST_PAGE;
    }

    public void nextPage() {
        mCurrentPage++;
    }

    /** Steps back from a page that failed to load, so that the next load-more asks for it again. */
    public void previousPage() {
        if (mCurrentPage > FIRST_PAGE) {
            mCurrentPage--;
        }
    }

    public int getCurrentPage() {
        return mCurrentPage;
    }

    public int getMaxPageSize() {
        return PAGE_SIZE;
    }

    /** First page: empty (or null) → onEmptyData, else onFirstPage; later pages: onNextEmptyData / onNextPage. */
    public void handleResult(List<T> data) {
        boolean empty = data == null || data.isEmpty();
        if (mCurrentPage == FIRST_PAGE) {
            if (empty) {
                mListener.onEmptyData();
            } else {
                mListener.onFirstPage(data);
            }
        } else if (empty) {
            mListener.onNextEmptyData();
        } else {
            mListener.onNextPage(data);
        }
    }

    public interface PageListener<T> {

        void onFirstPage(List<T> data);

        void onNextPage(List<T> data);

        void onEmptyData();

        void onNextEmptyData();
    }
}
