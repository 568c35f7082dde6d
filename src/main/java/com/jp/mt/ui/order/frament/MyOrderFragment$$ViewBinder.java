/*
 * Binds MyOrderFragment's tab strip, view pager and five text views from a view hierarchy through
 * Butter Knife, and clears the same fields again on unbind.
 */
package com.jp.mt.ui.order.frament;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.flyco.tablayout.SlidingTabLayout;

// Generated code from Butter Knife. Do not modify!
public class MyOrderFragment$$ViewBinder<T extends com.jp.mt.ui.order.frament.MyOrderFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each pair of calls looks a view up by its id and then casts it to the field's type.
   * findRequiredView fails with the quoted field description when the id is absent from the
   * hierarchy. Because of that, a layout that lacks any of these views stops binding instead of
   * leaving a null field.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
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
   * Nulls every field that bind set, so the fragment holds no view references after its view is
   * torn down. Reading any of these fields after unbind gives null.
   */
  @Override
  public void unbind(T target) {
    target.tabs = null;
    target.viewPager = null;
    target.tv_today_me = null;
    target.tv_today_member = null;
    target.tv_history_me = null;
    target.tv_history_member = null;
    target.tv_get_team = null;
  }
}
