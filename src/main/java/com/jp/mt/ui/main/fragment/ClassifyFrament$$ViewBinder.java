/*
 * Connects a ClassifyFrament to its views. bind looks up three required views by number in the
 * source and casts each one into the matching field of the fragment. It also gives two more views
 * debouncing click listeners that forward each click to the fragment's onClick. unbind sets the
 * three fields back to null and leaves the click listeners on their views.
 */
package com.jp.mt.ui.main.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class ClassifyFrament$$ViewBinder<T extends ClassifyFrament> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131297354, "field 'viewPager'");
    target.viewPager = finder.castView(view, 2131297354, "field 'viewPager'");
    view = finder.findRequiredView(source, 2131296990, "field 'rv_fl_list'");
    target.rv_fl_list = finder.castView(view, 2131296990, "field 'rv_fl_list'");
    view = finder.findRequiredView(source, 2131296785, "field 'll_main'");
    target.ll_main = finder.castView(view, 2131296785, "field 'll_main'");
    // These two views only get a listener and are never stored in a field, so unbind has nothing
    // to clear for them.
    view = finder.findRequiredView(source, 2131297285, "method 'onClick'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, 2131297281, "method 'onClick'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.viewPager = null;
    target.rv_fl_list = null;
    target.ll_main = null;
  }
}
