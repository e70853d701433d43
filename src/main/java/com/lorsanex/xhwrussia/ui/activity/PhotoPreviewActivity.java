package com.lorsanex.xhwrussia.ui.activity;

import android.Manifest;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.foundao.library.base.BaseActivity;
import com.foundao.library.download.DownloadHelper;
import com.foundao.library.download.DownloadListener;
import com.foundao.library.utils.FileUtils;
import com.foundao.library.utils.ToastUtils;
import com.luck.picture.lib.permissions.RxPermissions;
import com.lorsanex.xhwrussia.R;
import com.lorsanex.xhwrussia.ui.adapter.PhotoPreviewPagerAdapter;

import java.io.File;

/**
 * <p>
 * 文件描述：图片预览
 */
public class PhotoPreviewActivity extends BaseActivity implements ViewPager.OnPageChangeListener {
    /**
     * The pager shows one page per URL, and its current item is used directly as an index into
     * mImageUrls, so pages must match the array one-to-one.
     */
    @BindView(R.id.view_pager)
    ViewPager mVpPhotoPreview;
    @BindView(R.id.tv_page_indicator)
    TextView mTvPageIndicator;

    /**
     * Intent extra keys. The URLS extra must be present, because init() reads urls.length without
     * a null check.
     */
    public static final String URLS = "urls";
    public static final String CURRENT_POSITION = "position";

    private String[] mImageUrls;

    @Override
    public int getLayoutId() {
        return R.layout.activity_picture_preview;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // Defaults to the first image when no position is passed.
        int currentItem = getIntent().getIntExtra(CURRENT_POSITION, 0);
        String[] urls = getIntent().getStringArrayExtra(URLS);
        PhotoPreviewPagerAdapter adapter = new PhotoPreviewPagerAdapter(getSupportFragmentManager(), urls);
        mVpPhotoPreview.setAdapter(adapter);
        // Assigned before the listener is added and before setCurrentItem, because onPageSelected
        // reads mImageUrls.length.
        mImageUrls = urls;
        mVpPhotoPreview.addOnPageChangeListener(this);
        mVpPhotoPreview.setCurrentItem(currentItem);
        // The indicator is set directly for the first page instead of relying on onPageSelected.
        // Position 2 of 5 URLs passes 3 and 5 to pageAndSizes.
        mTvPageIndicator.setText(getString(R.string.pageAndSizes, currentItem + 1, urls.length));
    }

    @OnClick({R.id.iv_save_pic, R.id.preview_left_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.preview_left_back:
                finish();
                // Must follow finish() to replace the default exit animation with
                // R.anim.photo_preview_exit. The back button does the same.
                overridePendingTransition(0, R.anim.photo_preview_exit);
                break;
            case R.id.iv_save_pic:
                // This is only null before init() has run.
                if (mImageUrls != null) {
                    RxPermissions permissions = new RxPermissions(this);
                    // the result of a permission dialog arrives later, so the subscription is kept alive
                    permissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(granted -> {
                        if (granted) {
                            // The page is read when the permission result arrives, not when the
                            // button is tapped.
                            downloadImage(mImageUrls[mVpPhotoPreview.getCurrentItem()]);
                        } else {
                            ToastUtils.showToast("not have storage permission");
                        }
                    });
                }
                break;
            default:
                break;
        }
    }

    public void downloadImage(String url) {
        showLoading();

        // Files go to <external storage>/DCIM/Camera/, named after the last part of the URL.
        String folderName = Environment.getExternalStorageDirectory() + File.separator
                + Environment.DIRECTORY_DCIM + File.separator + "Camera" + File.separator;
        DownloadHelper.download(folderName, FileUtils.getFileNameByUrl(url), url, new DownloadListener() {
            @Override
            public void onProgress(long progress, long total) {

            }

            @Override
            public void onCompleted(String path) {
                // Loading is dismissed on both completion and error, so the indicator cannot stay
                // on screen.
                dismissLoading();
                ToastUtils.toastMessage(getString(R.string.success));
                FileUtils.notifyPhotoUpdate(mContext, FileUtils.getFileByPath(path));
            }

            @Override
            public void onError() {
                dismissLoading();
                ToastUtils.toastMessage(getString(R.string.fail));
            }
        });
    }

    /**
     * Called when the scroll state changes. Useful for discovering when the user
     * begins dragging, when the pager is automatically settling to the current page,
     * or when it is fully stopped/idle.
     *
     * @param state The new scroll state.
     * @see ViewPager#SCROLL_STATE_IDLE
     * @see ViewPager#SCROLL_STATE_DRAGGING
     * @see ViewPager#SCROLL_STATE_SETTLING
     */
    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * This method will be invoked when the current page is scrolled, either as part
     * of a programmatically initiated smooth scroll or a user initiated touch scroll.
     *
     * @param position             Position index of the first page currently being displayed.
     *                             Page position+1 will be visible if positionOffset is nonzero.
     * @param positionOffset       Value from [0, 1) indicating the offset from the page at position.
     * @param positionOffsetPixels Value in pixels indicating the offset from position.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    /**
     * This method will be invoked when a new page becomes selected. Animation is not
     * necessarily complete.
     *
     * @param position Position index of the new selected page.
     */
    @Override
    public void onPageSelected(int position) {
        // Position is zero-based and the indicator is one-based. Position 0 of 4 shows 1 and 4.
        mTvPageIndicator.setText(getString(R.string.pageAndSizes, position + 1, mImageUrls.length));
    }

    @Override
    public void onBackPressed() {
        finish();
        overridePendingTransition(0, R.anim.photo_preview_exit);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // super.onDestroy() runs first, so this field may already have been cleared by unbind().
        if (null != mVpPhotoPreview) {
            mVpPhotoPreview.removeOnPageChangeListener(this);
        }
    }
}
