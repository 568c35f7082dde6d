/*
 * Binds a TempletWebActivity's views to its fields and its click handler through ButterKnife. bind
 * finds each required view in source by id, casts it into the matching field, and for the
 * clickable ones installs a listener that forwards to target.onClick. unbind clears the same
 * thirteen fields so the activity no longer holds the views. The two views bound only for clicks
 * have no field and are not cleared.
 */
package com.jp.mt.ui.template.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jp.mt.R;

/**
 * T is bound to TempletWebActivity so the binder can write the activity's package-private view
 * fields directly.
 */
public class TempletWebActivity$$ViewBinder<T extends TempletWebActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with an error built from the description string when no view with
        // this id exists, so a layout without any of these views stops binding at that view.
        view = finder.findRequiredView(source, 2131296892, "field 'ntb'");
        target.ntb = finder.castView(view, 2131296892, "field 'ntb'");
        view = finder.findRequiredView(source, 2131297379, "field 'wvWebView'");
        target.wvWebView = finder.castView(view, 2131297379, "field 'wvWebView'");
        view = finder.findRequiredView(source, 2131296912, "field 'pbWebView'");
        target.pbWebView = finder.castView(view, 2131296912, "field 'pbWebView'");
        view = finder.findRequiredView(source, 2131297143, "field 'tv_buy' and method 'onClick'");
        target.tv_buy = finder.castView(view, 2131297143, "field 'tv_buy'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, 2131297263, "field 'tv_price_old'");
        target.tv_price_old = finder.castView(view, 2131297263, "field 'tv_price_old'");
        view = finder.findRequiredView(source, 2131297270, "field 'tv_product_title'");
        target.tv_product_title = finder.castView(view, 2131297270, "field 'tv_product_title'");
        view = finder.findRequiredView(source, 2131297293, "field 'tv_spce'");
        target.tv_spce = finder.castView(view, 2131297293, "field 'tv_spce'");
        view = finder.findRequiredView(source, 2131297262, "field 'tv_price'");
        target.tv_price = finder.castView(view, 2131297262, "field 'tv_price'");
        view = finder.findRequiredView(source, 2131297146, "field 'tv_buy_spec' and method 'onClick'");
        target.tv_buy_spec = finder.castView(view, 2131297146, "field 'tv_buy_spec'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, 2131297046, "field 'ssv_spec'");
        target.ssv_spec = finder.castView(view, 2131297046, "field 'ssv_spec'");
        // Setting a click listener also makes the panel clickable, so taps on it are consumed here
        // instead of reaching views underneath.
        view = finder.findRequiredView(source, 2131296790, "field 'll_menu_spec' and method 'onClick'");
        target.ll_menu_spec = finder.castView(view, 2131296790, "field 'll_menu_spec'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, 2131297294, "field 'tv_spce_close' and method 'onClick'");
        target.tv_spce_close = finder.castView(view, 2131297294, "field 'tv_spce_close'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, 2131296706, "field 'iv_product_image'");
        target.iv_product_image = finder.castView(view, 2131296706, "field 'iv_product_image'");
        // Bound only for its click, so there is no field to set and nothing for unbind to clear.
        view = finder.findRequiredView(source, R.id.tv_back, "method 'onClick'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Like the back button, this view is found only to attach the shared click forwarding.
        view = finder.findRequiredView(source, 2131297285, "method 'onClick'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Every field written in bind is nulled here, so the activity keeps no references to the
        // destroyed views.
        target.ntb = null;
        target.wvWebView = null;
        target.pbWebView = null;
        target.tv_buy = null;
        target.tv_price_old = null;
        target.tv_product_title = null;
        target.tv_spce = null;
        target.tv_price = null;
        target.tv_buy_spec = null;
        target.ssv_spec = null;
        target.ll_menu_spec = null;
        target.tv_spce_close = null;
        target.iv_product_image = null;
    }
}
