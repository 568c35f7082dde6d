/*
 * ButterKnife binder for BrandListFrament. bind finds three required views by id within obj, casts
 * them and stores them into the fragment's irc, loadedTip and menuRed fields. It then attaches
 * click listeners to two more views, and unbind clears the three fields again.
 */
package com.jp.mt.ui.brand.frament;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.aspsine.irecyclerview.IRecyclerView;
import com.github.clans.fab.FloatingActionMenu;
import com.jaydenxiao.common.commonwidget.LoadingTip;

public class BrandListFrament$$ViewBinder<T extends BrandListFrament> implements ButterKnife.ViewBinder<T> {
    /**
     * Each quoted description names the field or method, so ButterKnife's error message says which
     * binding failed when a required view is absent.
     */
    public void bind(ButterKnife.Finder finder, final T t, Object obj) {
        t.irc = (IRecyclerView) finder.castView((View) finder.findRequiredView(obj, 2131296659, "field 'irc'"), 2131296659, "field 'irc'");
        t.loadedTip = (LoadingTip) finder.castView((View) finder.findRequiredView(obj, 2131296829, "field 'loadedTip'"), 2131296829, "field 'loadedTip'");
        t.menuRed = (FloatingActionMenu) finder.castView((View) finder.findRequiredView(obj, 2131296840, "field 'menuRed'"), 2131296840, "field 'menuRed'");
        ((View) finder.findRequiredView(obj, 2131296535, "method 'onClick'")).setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View view) {
                t.onClick(view);
            }
        });
        ((View) finder.findRequiredView(obj, 2131296812, "method 'onClick'")).setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View view) {
                t.onClick(view);
            }
        });
    }

    /**
     * Only the fields are nulled, and the listeners set in bind stay on their views. The fragment
     * null-checks these fields in showErrorTip, showLoading and stopLoading.
     */
    public void unbind(T t) {
        t.irc = null;
        t.loadedTip = null;
        t.menuRed = null;
    }
}
