/*
 * Static helpers shared by list screens: building the empty-state view of a BaseQuickAdapter, a
 * null-safe collection check, remapping article types into the item types the lists display,
 * closing the refresh or load-more state of a SmartRefreshLayout, and copying text to the
 * clipboard. The shorter showEmpty overloads funnel into the six-argument one, filling in zero
 * margin and no click listener.
 */
package com.lorsanex.xhwrussia.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.lorsanex.xhwrussia.R;
import com.lorsanex.xhwrussia.model.bean.ArticleBean;

import io.reactivex.Observable;

import java.util.Collection;
import java.util.List;

public class CommonUtils {

    public static void showEmpty(Context context, BaseQuickAdapter adapter, int resId, String text, int marginTop, View.OnClickListener listener) {
        View emptyView = View.inflate(context, R.layout.layout_empty, null);
        ImageView imageView = emptyView.findViewById(R.id.iv_empty_image);
        TextView textView = emptyView.findViewById(R.id.tv_empty_text);
        LinearLayout linearLayout = emptyView.findViewById(R.id.ll_empty_layout);
        // The cast requires the ll_empty_layout container in layout_empty to sit inside a
        // RelativeLayout. The same marginTop value is used as both the top and bottom margin, so
        // 40 leaves 40 px above and 40 px below.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) linearLayout.getLayoutParams();
        layoutParams.setMargins(0, marginTop, 0, marginTop);
        imageView.setImageResource(resId);
        textView.setText(text);
        adapter.setEmptyView(emptyView);

        // With a null listener, as the shorter overloads pass, the empty view gets no click
        // handler.
        if (listener != null) {
            emptyView.setOnClickListener(listener);
        }

        // The font asset name comes from the font_arialmt string resource, and the Typeface is
        // loaded from assets again on every call.
        Typeface typeface = Typeface.createFromAsset(context.getAssets(), context.getString(R.string.font_arialmt));
        textView.setTypeface(typeface);
    }

    public static void showEmpty(Context context, BaseQuickAdapter adapter, int resId, String text, int marginTop) {
        showEmpty(context, adapter, resId, text, marginTop, null);
    }

    public static void showEmpty(Context context, BaseQuickAdapter adapter, int resId, String text) {
        showEmpty(context, adapter, resId, text, 0);
    }

    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    /**
     * 重置文章的类型
     */
    public static void resetArticleType(List<ArticleBean> list) {
        // Rewrites each item's type in place from its (type, showType) pair. Type 1 with showType
        // 1, 2 or 5 becomes 0, 1 or 3. Type 2 becomes 4 when showType is 1 and 2 otherwise. Any
        // other combination, such as type 1 with showType 3, keeps its value. Because forEach runs
        // synchronously over the list, the returned Disposable is disposed only after the loop has
        // finished.
        Observable.fromIterable(list)
                .forEach(articleBean -> {
                    if (articleBean.getType() == 1) {
                        //文章
                        if (articleBean.getShowType() == 1) {
                            //普通帖子
                            articleBean.setType(0);
                        }
                        // These checks test showType, not the type already rewritten above, so an
                        // item just set to 0 is not remapped again.
                        if (articleBean.getShowType() == 2) {
                            //长图贴
                            articleBean.setType(1);
                        }
                        if (articleBean.getShowType() == 5) {
                            //视频贴
                            articleBean.setType(3);
                        }
                    } else if (articleBean.getType() == 2) {
                        //专辑
                        if (articleBean.getShowType() == 1) {
                            //显示为视频贴
                            articleBean.setType(4);
                        } else {
                            //显示为专辑
                            articleBean.setType(2);
                        }
                    }
                })
                .dispose();
    }

    /**
     * 重置文章的类型
     */
    public static void resetArticleTypeVideo(List<ArticleBean> list) {
        // Same mapping as resetArticleType, except that every type 2 item becomes 2 whatever its
        // showType, so albums never turn into item type 4 here.
        Observable.fromIterable(list)
                .forEach(articleBean -> {
                    if (articleBean.getType() == 1) {
                        //文章
                        if (articleBean.getShowType() == 1) {
                            //普通帖子
                            articleBean.setType(0);
                        }
                        if (articleBean.getShowType() == 2) {
                            //长图贴
                            articleBean.setType(1);
                        }
                        if (articleBean.getShowType() == 5) {
                            //视频贴
                            articleBean.setType(3);
                        }
                    } else if (articleBean.getType() == 2) {
                        //专辑
                        articleBean.setType(2);
                    }
                });
    }

    /**
     * 完成刷新
     */
    public static void finishRefreshOrLoadMore(SmartRefreshLayout refreshLayout, int currentPage) {
        // A null layout is ignored, so callers need not check it first.
        if (refreshLayout == null) {
            return;
        }
        // Page 1 ends a pull-to-refresh; any later page ends a load-more.
        if (currentPage == 1) {
            refreshLayout.finishRefresh();
        } else {
            refreshLayout.finishLoadMore();
        }
    }

    /**
     * 复制字符串
     *
     * @param context  上下文
     * @param content  字符串
     */
    public static boolean copyContent(Context context, String content) {
        // Any failure along the way, including a missing clipboard service, is caught and reported
        // as false rather than thrown. The clip always carries a fixed label.
        try {
            ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clipData = ClipData.newPlainText("Label", content);
            clipboard.setPrimaryClip(clipData);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

}
