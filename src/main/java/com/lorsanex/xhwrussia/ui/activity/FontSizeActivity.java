/*
 * Lets the user pick a small, middle or large font size, stored under the font_size key of the
 * default DataStorage. init shows the stored choice and sets the Arial asset typeface on the three
 * buttons; initEvent writes each new choice back at once.
 */
package com.lorsanex.xhwrussia.ui.activity;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.OnClick;

import com.foundao.library.base.BaseSwipeBackActivity;
import com.foundao.library.data.DataStorage;
import com.lorsanex.xhwrussia.R;

public class FontSizeActivity extends BaseSwipeBackActivity {

    @BindView(R.id.rg_font_size)
    RadioGroup mRgFontSize;
    @BindView(R.id.rb_small)
    RadioButton mRbSmall;
    @BindView(R.id.rb_middle)
    RadioButton mRbMiddle;
    @BindView(R.id.rb_large)
    RadioButton mRbLarge;
    private DataStorage mDataStorage;

    @Override
    public int getLayoutId() {
        return R.layout.activity_font_size;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        mDataStorage = DataStorage.defaultDataStorage();
        // Only large and small are matched; any other value, including none stored, selects
        // middle.
        String fontSize = mDataStorage.getString("font_size");
        if ("large".equals(fontSize)) {
            mRgFontSize.check(R.id.rb_large);
        } else if ("small".equals(fontSize)) {
            mRgFontSize.check(R.id.rb_small);
        } else {
            mRgFontSize.check(R.id.rb_middle);
        }
        setTextTypeface();
    }

    public void setTextTypeface() {
        // 获得assets目录下的 arial font文件
        Typeface arialMt = Typeface.createFromAsset(mContext.getAssets(), mContext.getString(R.string.font_arialmt));
        mRbSmall.setTypeface(arialMt);
        mRbMiddle.setTypeface(arialMt);
        mRbLarge.setTypeface(arialMt);
    }

    @Override
    public void initEvent() {
        // Each change is saved immediately as large, middle or small; leaving the screen needs no
        // extra save.
        mRgFontSize.setOnCheckedChangeListener((group, checkedId) -> {
            switch (checkedId) {
                case R.id.rb_large:
                    mDataStorage.putString("font_size", "large");
                    break;
                case R.id.rb_middle:
                    mDataStorage.putString("font_size", "middle");
                    break;
                case R.id.rb_small:
                    mDataStorage.putString("font_size", "small");
                    break;
            }
        });
    }

    @OnClick(R.id.iv_left)
    public void onClick(View view) {
        if (view.getId() == R.id.iv_left) {
            finish();
        }
    }
}
