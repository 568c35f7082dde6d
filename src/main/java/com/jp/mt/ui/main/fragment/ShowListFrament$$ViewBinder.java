/*
 * Binds ShowListFrament's RecyclerView, loading tip and refresh layout to views found by resource
 * id, each of which must exist in the layout; unbind sets all three back to null.
 */
package com.jp.mt.ui.main.fragment;

import android.view.View;

import butterknife.ButterKnife;

public class ShowListFrament$$ViewBinder<T extends ShowListFrament> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws, naming the quoted field, if the layout lacks this view.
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
