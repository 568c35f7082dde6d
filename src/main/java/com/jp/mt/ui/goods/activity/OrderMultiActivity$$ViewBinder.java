/*
 * Connects OrderMultiActivity to its layout for ButterKnife. bind looks up each required view in
 * the source, casts it to the type of the target's field and stores it there. It then attaches
 * click listeners that all forward to the activity's single onClick. unbind clears the eleven view
 * fields so the activity no longer holds the views; the click listeners set in bind stay on their
 * views.
 */
package com.jp.mt.ui.goods.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jaydenxiao.common.commonwidget.NormalTitleBar;
import com.jp.mt.R;
import com.ywp.addresspickerlib.AddressPickerView;

public class OrderMultiActivity$$ViewBinder<T extends OrderMultiActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup, and each result is used before the next
        // findRequiredView call overwrites it.
        View view;
        // findRequiredView fails when the id is not found in the source, and the description
        // string names the member in that failure, so each string has to match the field or method
        // it serves.
        view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
        // castView converts the found View to the field's declared type, NormalTitleBar here, so a
        // layout element of another type fails at bind time rather than later inside the activity.
        target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
        view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
        target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
        view = finder.findRequiredView(source, R.id.iv_image_top, "field 'iv_image_top'");
        target.iv_image_top = finder.castView(view, R.id.iv_image_top, "field 'iv_image_top'");
        view = finder.findRequiredView(source, R.id.tv_product_title, "field 'tv_product_title'");
        target.tv_product_title = finder.castView(view, R.id.tv_product_title, "field 'tv_product_title'");
        view = finder.findRequiredView(source, R.id.tv_amount, "field 'tv_amount'");
        target.tv_amount = finder.castView(view, R.id.tv_amount, "field 'tv_amount'");
        view = finder.findRequiredView(source, R.id.tv_total_amount_sale, "field 'tv_total_amount_sale'");
        target.tv_total_amount_sale = finder.castView(view, R.id.tv_total_amount_sale, "field 'tv_total_amount_sale'");
        view = finder.findRequiredView(source, R.id.ll_guige_panel, "field 'll_guige_panel'");
        target.ll_guige_panel = finder.castView(view, R.id.ll_guige_panel, "field 'll_guige_panel'");
        view = finder.findRequiredView(source, R.id.tv_panel_back, "field 'tv_panel_back'");
        target.tv_panel_back = finder.castView(view, R.id.tv_panel_back, "field 'tv_panel_back'");
        view = finder.findRequiredView(source, R.id.apvAddress, "field 'apvAddress'");
        target.apvAddress = finder.castView(view, R.id.apvAddress, "field 'apvAddress'");
        view = finder.findRequiredView(source, R.id.ll_address_view, "field 'll_address_view'");
        target.ll_address_view = finder.castView(view, R.id.ll_address_view, "field 'll_address_view'");
        view = finder.findRequiredView(source, R.id.tv_address_blank, "field 'tv_address_blank'");
        target.tv_address_blank = finder.castView(view, R.id.tv_address_blank, "field 'tv_address_blank'");
        // Four click bindings follow, each on a different view id; all of them call the same
        // onClick, which tells them apart by view.getId().
        view = finder.findRequiredView(source, R.id.tv_back, "method 'onClick'");
        // DebouncingOnClickListener passes a click to doClick and ignores further clicks until it
        // re-enables itself, so rapid repeat taps on these views reach onClick once.
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View p0) {
                        target.onClick(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.tv_order, "method 'onClick'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View p0) {
                        target.onClick(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.tv_guige_apply, "method 'onClick'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View p0) {
                        target.onClick(p0);
                    }
                });
        // This binding uses a numeric resource id instead of an R.id constant, but it is wired
        // exactly like the other three.
        view = finder.findRequiredView(source, 2131297309, "method 'onClick'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View p0) {
                        target.onClick(p0);
                    }
                });
    }

    @Override
    public void unbind(T target) {
        // Only the fields are cleared here; the click listeners attached in bind still reference
        // target until the views themselves are released.
        target.toolbar = null;
        target.recyclerView = null;
        target.iv_image_top = null;
        target.tv_product_title = null;
        target.tv_amount = null;
        target.tv_total_amount_sale = null;
        target.ll_guige_panel = null;
        target.tv_panel_back = null;
        target.apvAddress = null;
        target.ll_address_view = null;
        target.tv_address_blank = null;
    }
}
