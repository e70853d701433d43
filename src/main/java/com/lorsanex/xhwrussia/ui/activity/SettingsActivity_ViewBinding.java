/*
 * Connects SettingsActivity's fields and click handling to its layout. The constructor looks up
 * each view by id, stores it in an activity field or in its own field, and attaches a listener
 * that forwards to target.onClick. unbind undoes this once, nulling the fields and detaching the
 * listeners; a second call throws. switch_edition gets no click listener here, because its changes
 * arrive through the state listener set in SettingsActivity.initEvent.
 */
package com.lorsanex.xhwrussia.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ch.ielse.view.SwitchView;

import com.lorsanex.xhwrussia.R;

public class SettingsActivity_ViewBinding implements Unbinder {
    private SettingsActivity target;

    private View rlClearCacheView;
    private View rlPrivatePolicyView;
    private View rlTermsOfServiceView;
    private View rlVersionView;
    private View rlFontSizeView;
    private View switchNewAlertView;
    private View ivLeftView;

    public SettingsActivity_ViewBinding(SettingsActivity target) {
        // An activity's views sit under its window's decor view, so that view is the default
        // search root.
        this(target, target.getWindow().getDecorView());
    }

    public SettingsActivity_ViewBinding(final SettingsActivity target, View source) {
        this.target = target;

        View view;
        target.mEditionSwitch = Utils.findRequiredViewAsType(source, R.id.switch_edition, "field 'mEditionSwitch'", SwitchView.class);
        // One lookup serves both the mSwitchNewAlert field and its click handler, and the error
        // text names both uses in case the id is missing.
        view = Utils.findRequiredView(source, R.id.switch_new_alert, "field 'mSwitchNewAlert' and method 'onClick'");
        target.mSwitchNewAlert = Utils.castView(view, R.id.switch_new_alert, "field 'mSwitchNewAlert'", SwitchView.class);
        switchNewAlertView = view;
        // DebouncingOnClickListener filters rapid repeat clicks before doClick forwards the view
        // to the activity's single onClick, which switches on the id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        target.mLlMyEditionTips = Utils.findRequiredViewAsType(source, R.id.ll_my_edition_tips, "field 'mLlMyEditionTips'", LinearLayout.class);
        target.mRvMyEdition = Utils.findRequiredViewAsType(source, R.id.rv_my_edition, "field 'mRvMyEdition'", RecyclerView.class);
        target.mTvCacheSize = Utils.findRequiredViewAsType(source, R.id.tv_cache_size, "field 'mTvCacheSize'", TextView.class);
        target.mTvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'mTvVersion'", TextView.class);
        // Views bound only for clicks are kept in this class's own fields solely so that unbind
        // can detach their listeners.
        view = Utils.findRequiredView(source, R.id.iv_left, "method 'onClick'");
        ivLeftView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_font_size, "method 'onClick'");
        rlFontSizeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_clear_cache, "method 'onClick'");
        rlClearCacheView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_version, "method 'onClick'");
        rlVersionView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_private_policy, "method 'onClick'");
        rlPrivatePolicyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_terms_of_service, "method 'onClick'");
        rlTermsOfServiceView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        SettingsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mEditionSwitch = null;
        target.mSwitchNewAlert = null;
        target.mLlMyEditionTips = null;
        target.mRvMyEdition = null;
        target.mTvCacheSize = null;
        target.mTvVersion = null;

        // Removing each listener cuts the link from the view back to the activity, so a view that
        // outlives the binding can no longer call onClick after unbind.
        rlClearCacheView.setOnClickListener(null);
        rlClearCacheView = null;
        rlPrivatePolicyView.setOnClickListener(null);
        rlPrivatePolicyView = null;
        rlTermsOfServiceView.setOnClickListener(null);
        rlTermsOfServiceView = null;
        rlVersionView.setOnClickListener(null);
        rlVersionView = null;
        rlFontSizeView.setOnClickListener(null);
        rlFontSizeView = null;
        switchNewAlertView.setOnClickListener(null);
        switchNewAlertView = null;
        ivLeftView.setOnClickListener(null);
        ivLeftView = null;
    }
}
