/*
 * Binds the order search layout: search_view is stored in its field, and the view with a numeric
 * id forwards debounced taps to onClick. unbind clears only the field, and the listener stays on
 * its view.
 */
package com.jp.mt.ui.order.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.ButterKnife.Finder;
import butterknife.internal.DebouncingOnClickListener;

import com.jp.mt.R;

public class OrderSearchActivity$$ViewBinder<T extends com.jp.mt.ui.order.activity.OrderSearchActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.search_view, "field 'search_view'");
    target.search_view = finder.castView(view, R.id.search_view, "field 'search_view'");
    // onClick acts only if this view's id is one of its cases.
    view = finder.findRequiredView(source, 2131296762, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.search_view = null;
  }
}
