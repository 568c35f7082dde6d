/*
 * Fills BrandListActivity's irc, loadedTip, ntb and refreshLayout fields from the layout in bind
 * and clears them in unbind. The back view gets only a debouncing listener that calls
 * target.onClick, so unbind has no field to clear for it.
 */
package com.jp.mt.ui.brand.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jp.mt.R;

public class BrandListActivity$$ViewBinder<T extends com.jp.mt.ui.brand.activity.BrandListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup fails with its description if the view is missing, so all four fields are
    // non-null after bind.
    view = finder.findRequiredView(source, 2131296659, "field 'irc'");
    target.irc = finder.castView(view, 2131296659, "field 'irc'");
    view = finder.findRequiredView(source, 2131296829, "field 'loadedTip'");
    target.loadedTip = finder.castView(view, 2131296829, "field 'loadedTip'");
    view = finder.findRequiredView(source, 2131296892, "field 'ntb'");
    target.ntb = finder.castView(view, 2131296892, "field 'ntb'");
    view = finder.findRequiredView(source, 2131296951, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, 2131296951, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.tv_back, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.irc = null;
    target.loadedTip = null;
    target.ntb = null;
    target.refreshLayout = null;
  }
}
