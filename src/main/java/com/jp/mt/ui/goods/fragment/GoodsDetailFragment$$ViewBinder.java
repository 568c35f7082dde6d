/*
 * Binds the verticalSlide field of a GoodsDetailFragment to its view through ButterKnife and
 * clears it again on unbind.
 */
package com.jp.mt.ui.goods.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.lzy.widget.VerticalSlide;

public class GoodsDetailFragment$$ViewBinder<T extends GoodsDetailFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails instead of returning null when the id is missing, so the field is
    // non-null after bind.
    view = finder.findRequiredView(source, 2131297343, "field 'verticalSlide'");
    target.verticalSlide = finder.castView(view, 2131297343, "field 'verticalSlide'");
  }

  @Override
  public void unbind(T target) {
    // Releasing the reference lets the view be collected.
    target.verticalSlide = null;
  }
}
