/*
 * Binds the five views of the order-list fragment and attaches its click handler to the copy
 * button. Each id is looked up, cast into the matching field and cleared again in unbind.
 */
package com.jp.mt.ui.order.frament;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class MyMtOrderListFrament$$ViewBinder<T extends MyMtOrderListFrament> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131296659, "field 'irc'");
    target.irc = finder.castView(view, 2131296659, "field 'irc'");
    view = finder.findRequiredView(source, 2131296829, "field 'loadedTip'");
    target.loadedTip = finder.castView(view, 2131296829, "field 'loadedTip'");
    view = finder.findRequiredView(source, 2131296951, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, 2131296951, "field 'refreshLayout'");
    view = finder.findRequiredView(source, 2131296787, "field 'll_menu'");
    target.ll_menu = finder.castView(view, 2131296787, "field 'll_menu'");
    view = finder.findRequiredView(source, 2131297162, "field 'tv_copy' and method 'onClick'");
    target.tv_copy = finder.castView(view, 2131297162, "field 'tv_copy'");
    // DebouncingOnClickListener drops repeat clicks that arrive before its reset has run on the
    // main thread, then forwards the click to the fragment's onClick, which is where the copy is
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  /**
   * Only the fields are cleared; the click listener set in bind stays on the copy view.
   */
  @Override public void unbind(T target) {
    target.irc = null;
    target.loadedTip = null;
    target.refreshLayout = null;
    target.ll_menu = null;
    target.tv_copy = null;
  }
}
