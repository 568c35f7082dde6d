/*
 * Attaches ClassifyActivity's pager, title bar and category list fields to views found by id in
 * the source. Clicks on the back view go to the activity's onClick, and unbind clears the three
 * fields.
 */
package com.jp.mt.ui.main.activity;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jaydenxiao.common.commonwidget.NormalTitleBar;
import com.jp.mt.R;

public class ClassifyActivity$$ViewBinder<T extends ClassifyActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.viewPager, "field 'viewPager'");
        target.viewPager = finder.castView(view, R.id.viewPager, "field 'viewPager'");
        view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
        target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
        view = finder.findRequiredView(source, R.id.rv_fl_list, "field 'rv_fl_list'");
        target.rv_fl_list = finder.castView(view, R.id.rv_fl_list, "field 'rv_fl_list'");
        // The back view is required for its click handler alone and is stored in no field.
        view = finder.findRequiredView(source, R.id.tv_back, "method 'onClick'");
        // Clicks pass through the debouncing listener, so a quick double tap calls onClick only
        // once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.viewPager = null;
        target.toolbar = null;
        target.rv_fl_list = null;
    }
}
