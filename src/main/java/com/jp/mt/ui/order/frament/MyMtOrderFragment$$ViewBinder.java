/*
 * Binds the seven views of the order-tabs fragment. Each id is looked up in the source and cast
 * into the matching field; unbind clears the same fields.
 */
package com.jp.mt.ui.order.frament;

import android.view.View;

import butterknife.ButterKnife;

public class MyMtOrderFragment$$ViewBinder<T extends MyMtOrderFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the field, taken from the description string,
    // when the layout lacks the view, so each field is non-null after bind returns.
    view = finder.findRequiredView(source, 2131297059, "field 'tabs'");
    target.tabs = finder.castView(view, 2131297059, "field 'tabs'");
    view = finder.findRequiredView(source, 2131297360, "field 'viewPager'");
    target.viewPager = finder.castView(view, 2131297360, "field 'viewPager'");
    view = finder.findRequiredView(source, 2131297307, "field 'tv_today_me'");
    target.tv_today_me = finder.castView(view, 2131297307, "field 'tv_today_me'");
    view = finder.findRequiredView(source, 2131297308, "field 'tv_today_member'");
    target.tv_today_member = finder.castView(view, 2131297308, "field 'tv_today_member'");
    view = finder.findRequiredView(source, 2131297205, "field 'tv_history_me'");
    target.tv_history_me = finder.castView(view, 2131297205, "field 'tv_history_me'");
    view = finder.findRequiredView(source, 2131297206, "field 'tv_history_member'");
    target.tv_history_member = finder.castView(view, 2131297206, "field 'tv_history_member'");
    view = finder.findRequiredView(source, 2131297196, "field 'tv_get_team'");
    target.tv_get_team = finder.castView(view, 2131297196, "field 'tv_get_team'");
  }

  /**
   * Nulls every field set in bind, so the fragment holds no views once its view hierarchy is
   * released.
   */
  @Override public void unbind(T target) {
    target.tabs = null;
    target.viewPager = null;
    target.tv_today_me = null;
    target.tv_today_member = null;
    target.tv_history_me = null;
    target.tv_history_member = null;
    target.tv_get_team = null;
  }
}
