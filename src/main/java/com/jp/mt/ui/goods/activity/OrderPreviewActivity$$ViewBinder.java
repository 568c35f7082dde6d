/*
 * Binds an OrderPreviewActivity's view fields and click handling to views found in a source
 * through ButterKnife's Finder. bind looks up each view by its integer id with findRequiredView
 * and casts it into the matching field. For three views it attaches a DebouncingOnClickListener
 * that forwards to target.onClick. unbind clears the eight view fields again.
 */
package com.jp.mt.ui.goods.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jp.mt.R;

public class OrderPreviewActivity$$ViewBinder<T extends com.jp.mt.ui.goods.activity.OrderPreviewActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131297100, "field 'toolbar'");
    target.toolbar = finder.castView(view, 2131297100, "field 'toolbar'");
    view = finder.findRequiredView(source, 2131296950, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, 2131296950, "field 'recyclerView'");
    view = finder.findRequiredView(source, 2131297313, "field 'tv_total_amount_sale'");
    target.tv_total_amount_sale = finder.castView(view, 2131297313, "field 'tv_total_amount_sale'");
    view = finder.findRequiredView(source, 2131297312, "field 'tv_total_amount'");
    target.tv_total_amount = finder.castView(view, 2131297312, "field 'tv_total_amount'");
    view = finder.findRequiredView(source, 2131297236, "field 'tv_name'");
    target.tv_name = finder.castView(view, 2131297236, "field 'tv_name'");
    view = finder.findRequiredView(source, 2131297257, "field 'tv_phone'");
    target.tv_phone = finder.castView(view, 2131297257, "field 'tv_phone'");
    view = finder.findRequiredView(source, 2131297127, "field 'tv_address'");
    target.tv_address = finder.castView(view, 2131297127, "field 'tv_address'");
    // This view is both stored in ll_address and given a click listener, so its description names
    // both the field and the method.
    view = finder.findRequiredView(source, 2131296748, "field 'll_address' and method 'onClick'");
    target.ll_address = finder.castView(view, 2131296748, "field 'll_address'");
    // DebouncingOnClickListener absorbs rapid repeat clicks, so a quick double tap reaches onClick
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The back view is found through R.id.tv_back rather than a literal id, and it is only wired
    // for clicks, not stored in a field.
    view = finder.findRequiredView(source, R.id.tv_back, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, 2131297143, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the fields are cleared here; the click listeners set in bind stay attached to their
   * views.
   */
  @Override
  public void unbind(T target) {
    target.toolbar = null;
    target.recyclerView = null;
    target.tv_total_amount_sale = null;
    target.tv_total_amount = null;
    target.tv_name = null;
    target.tv_phone = null;
    target.tv_address = null;
    target.ll_address = null;
  }
}
