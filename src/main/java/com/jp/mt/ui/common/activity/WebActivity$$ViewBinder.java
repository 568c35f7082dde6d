/*
 * Binds a WebActivity to its inflated views: bind looks up the required title bar by id, stores it
 * in the target's ntb field, and sends taps on the back view to the target's onClick. unbind
 * clears only ntb, and the back listener stays on its view.
 */
package com.jp.mt.ui.common.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jaydenxiao.common.commonwidget.NormalTitleBar;
import com.jp.mt.R;

public class WebActivity$$ViewBinder<T extends WebActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, com.jp.mt.R.id.ntb, "field 'ntb'");
    target.ntb = (NormalTitleBar) finder.castView(view, com.jp.mt.R.id.ntb, "field 'ntb'");
    view = finder.findRequiredView(source, R.id.tv_back, "method 'onClick'");
    // The debouncing wrapper drops rapid repeat taps, so onClick is not run twice for one burst of
    // clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override public void unbind(T target) {
    target.ntb = null;
  }
}
