/*
 * Binds the three views of the video template fragment by resource id onto its package-visible
 * fields, and clears them again on unbind.
 */
package com.jp.mt.ui.template.frament;

import android.view.View;

import butterknife.ButterKnife;

public class TSVideoFragment$$ViewBinder<T extends TSVideoFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws, naming the field, if the id is not in the inflated layout.
    view = finder.findRequiredView(source, 2131296575, "field 'fl_main'");
    target.fl_main = finder.castView(view, 2131296575, "field 'fl_main'");
    view = finder.findRequiredView(source, 2131296689, "field 'iv_image'");
    target.iv_image = finder.castView(view, 2131296689, "field 'iv_image'");
    view = finder.findRequiredView(source, 2131297352, "field 'videoplayer'");
    target.videoplayer = finder.castView(view, 2131297352, "field 'videoplayer'");
  }

  @Override
  public void unbind(T target) {
    target.fl_main = null;
    target.iv_image = null;
    target.videoplayer = null;
  }
}
