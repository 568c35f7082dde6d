/*
 * Binds a ClassifyProductListFrament to its list, loading tip and refresh layout. bind finds each
 * required view by number in the source and casts it into the matching field. unbind sets all
 * three fields back to null.
 */
package com.jp.mt.ui.main.fragment;

import android.view.View;

import butterknife.ButterKnife;

public class ClassifyProductListFrament$$ViewBinder<T extends ClassifyProductListFrament> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131296659, "field 'irc'");
    target.irc = finder.castView(view, 2131296659, "field 'irc'");
    view = finder.findRequiredView(source, 2131296829, "field 'loadedTip'");
    target.loadedTip = finder.castView(view, 2131296829, "field 'loadedTip'");
    view = finder.findRequiredView(source, 2131296951, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, 2131296951, "field 'refreshLayout'");
  }

  @Override
  public void unbind(T target) {
    target.irc = null;
    target.loadedTip = null;
    target.refreshLayout = null;
  }
}
