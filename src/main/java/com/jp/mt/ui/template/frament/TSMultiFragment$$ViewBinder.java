/*
 * Binds TSMultiFragment's three views, fl_main, gridView and tv_choose_image, from the source with
 * required lookups; unbind clears them again.
 */
package com.jp.mt.ui.template.frament;

import android.view.View;

import butterknife.ButterKnife;

public class TSMultiFragment$$ViewBinder<T extends TSMultiFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131296575, "field 'fl_main'");
    target.fl_main = finder.castView(view, 2131296575, "field 'fl_main'");
    view = finder.findRequiredView(source, 2131296589, "field 'gridView'");
    target.gridView = finder.castView(view, 2131296589, "field 'gridView'");
    // The target field is typed ImageView, so the view under this id must be an ImageView for
    // castView to succeed.
    view = finder.findRequiredView(source, 2131297150, "field 'tv_choose_image'");
    target.tv_choose_image = finder.castView(view, 2131297150, "field 'tv_choose_image'");
  }

  @Override
  public void unbind(T target) {
    // After unbind these fields are null, so the fragment's click listener and its adapter calls
    // must not run on an unbound fragment.
    target.fl_main = null;
    target.gridView = null;
    target.tv_choose_image = null;
  }
}
