/*
 * Connects a ShopingShareActivity to its inflated layout. bind looks up six views by resource ID,
 * casts each one to its field's declared type and stores it on the activity. It then gives four
 * clickable views listeners that all forward to the activity's single onClick, which tells them
 * apart by view ID. unbind clears the six stored fields so the activity no longer holds those
 * views, while the click listeners stay attached to the views themselves.
 */
package com.jp.mt.ui.main.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jaydenxiao.common.commonwidget.LoadingTip;
import com.jaydenxiao.common.commonwidget.NormalTitleBar;
import com.jp.mt.R;

public class ShopingShareActivity$$ViewBinder<T extends ShopingShareActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {

        // findRequiredView throws if the ID is absent from the source, and the quoted field name
        // goes into that error message. A layout missing any of these IDs therefore fails here
        // rather than later.
        target.toolbar = finder.castView((View) finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'"), R.id.toolbar, "field 'toolbar'");
        target.rv_mode = finder.castView((View) finder.findRequiredView(source, R.id.rv_mode, "field 'rv_mode'"), R.id.rv_mode, "field 'rv_mode'");
        target.ll_mode = finder.castView((View) finder.findRequiredView(source, R.id.ll_mode, "field 'll_mode'"), R.id.ll_mode, "field 'll_mode'");
        target.tv_fold = finder.castView((View) finder.findRequiredView(source, R.id.tv_fold, "field 'tv_fold'"), R.id.tv_fold, "field 'tv_fold'");
        target.recyclerView = finder.castView((View) finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'"), R.id.recyclerView, "field 'recyclerView'");
        target.loadedTip = finder.castView((View) finder.findRequiredView(source, R.id.loadedTip, "field 'loadedTip'"), R.id.loadedTip, "field 'loadedTip'");
        View view;

        view = (View) finder.findRequiredView(source, R.id.tv_download, "method 'onClick'");
        // DebouncingOnClickListener filters rapid repeat taps before doClick forwards the tapped
        // view to target.onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        view = (View) finder.findRequiredView(source, R.id.tv_share, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        view = (View) finder.findRequiredView(source, R.id.tv_back, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        view = (View) finder.findRequiredView(source, R.id.ll_fold, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {

        // Only the six field bindings are cleared here, because the view variable used for the
        // click wiring was local to bind.
        target.toolbar = null;
        target.rv_mode = null;
        target.ll_mode = null;
        target.tv_fold = null;
        target.recyclerView = null;
        target.loadedTip = null;

    }
}
