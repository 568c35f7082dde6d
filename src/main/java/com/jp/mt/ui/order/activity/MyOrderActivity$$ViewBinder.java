/*
 * Binds MyOrderActivity's title bar, tab strip and pager fields to views found by id in the given
 * source, and sends clicks on the back view to the activity's onClick. unbind sets those fields
 * back to null.
 */
package com.jp.mt.ui.order.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jaydenxiao.common.commonwidget.NormalTitleBar;
import com.jp.mt.R;

public class MyOrderActivity$$ViewBinder<T extends MyOrderActivity> implements butterknife.ButterKnife.ViewBinder<T> {
    @Override
    public  void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        // Each lookup is required: if ntb, tabs, viewPager or tv_back is absent from the layout,
        // binding fails instead of leaving a null field.
        view = finder.findRequiredView(source, R.id.ntb, "field 'ntb'");
        // castView converts the found View to the field's type, reporting the id if the cast
        // fails.
        target.ntb = finder.castView(view, R.id.ntb, "field 'ntb'");
        view = finder.findRequiredView(source, R.id.tabs, "field 'tabs'");
        target.tabs = finder.castView(view, R.id.tabs, "field 'tabs'");
        view = finder.findRequiredView(source, R.id.viewPager, "field 'viewPager'");
        target.viewPager = finder.castView(view, R.id.viewPager, "field 'viewPager'");
        // tv_back is looked up only to attach the click listener; it is not stored in a field.
        view = finder.findRequiredView(source, R.id.tv_back, "method 'onClick'");

        ((View) view).setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            View v
                    ) {
                        target.onClick(v);
                    }
                });
    }

    @Override public  void unbind(T target) {

        // Only the three fields are cleared; the listener on tv_back remains set on that view.
        target.ntb = null;
        target.tabs = null;
        target.viewPager = null;
    }
}
