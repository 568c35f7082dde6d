/*
 * Binds MyOrderListFrament's order list, loading tip, refresh layout, pop-up menu and copy button,
 * and routes taps on the copy button to the fragment's onClick.
 */
package com.jp.mt.ui.order.frament;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jaydenxiao.common.commonwidget.LoadingTip;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

// Generated code from Butter Knife. Do not modify!
public class MyOrderListFrament$$ViewBinder<T extends com.jp.mt.ui.order.frament.MyOrderListFrament> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Every view here is required, so a layout missing one of these ids fails at bind time rather
    // than leaving a null field.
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
    // Butter Knife's debouncing listener ignores repeat taps that arrive before the current click
    // has been handled, so a quick double tap copies only once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View clickedView) {
          target.onClick(clickedView);
        }
      });
  }

  /**
   * Clears the five bound fields; the click listener set in bind stays attached to the view
   * itself.
   */
  @Override
  public void unbind(T target) {
    target.irc = null;
    target.loadedTip = null;
    target.refreshLayout = null;
    target.ll_menu = null;
    target.tv_copy = null;
  }
}
