/*
 * Binds the views of TodayGoodsActivity once its layout is in place. Each required view is looked
 * up by id, cast, and stored in the activity field of the same name. The back button gets a
 * debounced click listener that forwards to the activity's onClick. unbind nulls the four view
 * fields but leaves the click listener on the view.
 */
package com.jp.mt.ui.goods.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jp.mt.R;

public class TodayGoodsActivity$$ViewBinder<T extends TodayGoodsActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // ButterKnife's findRequiredView throws, with the given description, if the id is not in the
    // layout, so a missing view fails at bind time rather than at first use.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'irc'");
    target.irc = finder.castView(view, R.id.recyclerView, "field 'irc'");
    view = finder.findRequiredView(source, R.id.loadedTip, "field 'loadedTip'");
    target.loadedTip = finder.castView(view, R.id.loadedTip, "field 'loadedTip'");
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
    // tv_back is only looked up to attach the listener; no field holds it, so unbind has nothing
    // to clear for it.
    view = finder.findRequiredView(source, R.id.tv_back, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.toolbar = null;
    target.irc = null;
    target.loadedTip = null;
    target.refreshLayout = null;
  }
}
