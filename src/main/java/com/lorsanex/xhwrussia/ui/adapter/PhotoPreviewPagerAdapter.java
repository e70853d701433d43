/*
 * Supplies one PhotoPreviewFragment per image URL to a ViewPager, paging through the given array
 * in order.
 */
package com.lorsanex.xhwrussia.ui.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.lorsanex.xhwrussia.ui.fragment.PhotoPreviewFragment;

public class PhotoPreviewPagerAdapter  extends FragmentPagerAdapter {

    private String[] mImageUrls;

    public PhotoPreviewPagerAdapter(FragmentManager fm, String[] imageUrls) {
        super(fm);
        mImageUrls = imageUrls;

    }

    @Override
    public Fragment getItem(int position) {
        // Each page gets its own new fragment, built from the URL at that index.
        return PhotoPreviewFragment.newInstance(mImageUrls[position]);
    }

    @Override
    public int getCount() {
        // A null array gives zero pages, so getItem is never asked for an index.
        return mImageUrls == null ? 0: mImageUrls.length;
    }

}
