/*
 * Shows one image, given by URL, in a zoomable PhotoView. The URL is loaded directly in init, so
 * onLazyLoad has nothing left to do.
 */
package com.lorsanex.xhwrussia.ui.fragment;

import android.os.Bundle;

import butterknife.BindView;

import com.foundao.library.base.BaseLazyFragment;
import com.foundao.library.image.GlideImageLoader;
import com.lorsanex.xhwrussia.R;

import uk.co.senab.photoview.PhotoView;

//单张图片预览
public class PhotoPreviewFragment extends BaseLazyFragment {

    @BindView(R.id.preview_image)
    PhotoView preview_image;

    /**
     * The URL is stored under the "url" key, which init reads back.
     */
    public static PhotoPreviewFragment newInstance(String url) {
        PhotoPreviewFragment fragment = new PhotoPreviewFragment();
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_image;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // Without arguments, the empty string is passed to the loader.
        String url = "";
        if (getArguments() != null) {
            url = getArguments().getString("url");
        }
        GlideImageLoader.loadImage(mContext, url, preview_image, true);
    }

    @Override
    protected void onLazyLoad() {

    }
}
