/*
 * Binds ShowFrament's four view fields to views looked up by resource id, each of which must exist
 * in the layout. It also routes clicks on one more view to the fragment's onClick through a
 * debouncing listener, and unbind sets the four fields back to null.
 */
package com.jp.mt.ui.main.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class ShowFrament$$ViewBinder<T extends ShowFrament> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131297092, "field 'tabLayout'");
    target.tabLayout = finder.castView(view, 2131297092, "field 'tabLayout'");
    view = finder.findRequiredView(source, 2131297368, "field 'viewPager'");
    target.viewPager = finder.castView(view, 2131297368, "field 'viewPager'");
    view = finder.findRequiredView(source, 2131296977, "field 'rl_main'");
    target.rl_main = finder.castView(view, 2131296977, "field 'rl_main'");
    view = finder.findRequiredView(source, 2131296555, "field 'fam_menu'");
    target.fam_menu = finder.castView(view, 2131296555, "field 'fam_menu'");
    // This view is not stored in a field; it only gets a click listener, and the debouncing base
    // class suppresses rapid repeat clicks.
    view = finder.findRequiredView(source, 2131296703, "method 'onClick'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the bound fields are cleared; the click listener set in bind stays on its view.
    target.tabLayout = null;
    target.viewPager = null;
    target.rl_main = null;
    target.fam_menu = null;
  }
}
