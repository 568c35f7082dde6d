/*
 * Binds and releases the fragment's list view for ButterKnife. bind looks up a required view by
 * numeric id and casts it into recyclerView, and unbind clears that field again.
 */
package com.jp.mt.ui.goods.fragment;

import android.view.View;

import butterknife.ButterKnife;

public class GoodsSkuFragment$$ViewBinder<T extends com.jp.mt.ui.goods.fragment.GoodsSkuFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131296950, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, 2131296950, "field 'recyclerView'");
  }

  @Override
  public void unbind(T target) {
    target.recyclerView = null;
  }
}
