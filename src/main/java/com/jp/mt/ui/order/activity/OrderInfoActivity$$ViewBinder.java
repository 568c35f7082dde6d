/*
 * Connects the order detail screen's layout to its view fields and its click handler. bind looks
 * up each view in source by resource id and stores it in the matching field of target. For
 * clickable views, bind also installs a debouncing listener that forwards the tap to
 * target.onClick, where the view id picks the action. unbind nulls the same fields so the views
 * can be released, but it leaves the listeners on the views. bind must run after the layout is
 * inflated, because every lookup is required.
 */
package com.jp.mt.ui.order.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.ButterKnife.Finder;
import butterknife.internal.DebouncingOnClickListener;

import com.jp.mt.R;

public class OrderInfoActivity$$ViewBinder<T extends com.jp.mt.ui.order.activity.OrderInfoActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws if the id is not in source, so a layout missing any one of these views
   * fails the whole bind. The quoted text names the field or method in that error.
   */
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    // castView casts to the field's declared type, so the view's class in the layout must match
    // it, here the title bar type.
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.tv_order_status, "field 'tv_order_status'");
    target.tv_order_status = finder.castView(view, R.id.tv_order_status, "field 'tv_order_status'");
    // tv_kefu is both a field and a click target, so it is looked up once and used for both.
    view = finder.findRequiredView(source, R.id.tv_kefu, "field 'tv_kefu' and method 'onClick'");
    target.tv_kefu = finder.castView(view, R.id.tv_kefu, "field 'tv_kefu'");
    // The debouncing listener ignores clicks that arrive before its posted re-enable has run, so a
    // fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_express_name_top, "field 'tv_express_name_top'");
    target.tv_express_name_top = finder.castView(view, R.id.tv_express_name_top, "field 'tv_express_name_top'");
    view = finder.findRequiredView(source, R.id.tv_express_no_top, "field 'tv_express_no_top'");
    target.tv_express_no_top = finder.castView(view, R.id.tv_express_no_top, "field 'tv_express_no_top'");
    view = finder.findRequiredView(source, R.id.iv_brand_image, "field 'iv_brand_image'");
    target.iv_brand_image = finder.castView(view, R.id.iv_brand_image, "field 'iv_brand_image'");
    view = finder.findRequiredView(source, R.id.tv_brand_name, "field 'tv_brand_name'");
    target.tv_brand_name = finder.castView(view, R.id.tv_brand_name, "field 'tv_brand_name'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'");
    target.tv_name = finder.castView(view, R.id.tv_name, "field 'tv_name'");
    view = finder.findRequiredView(source, R.id.tv_phone, "field 'tv_phone'");
    target.tv_phone = finder.castView(view, R.id.tv_phone, "field 'tv_phone'");
    view = finder.findRequiredView(source, R.id.tv_address, "field 'tv_address'");
    target.tv_address = finder.castView(view, R.id.tv_address, "field 'tv_address'");
    view = finder.findRequiredView(source, R.id.tv_amount, "field 'tv_amount'");
    target.tv_amount = finder.castView(view, R.id.tv_amount, "field 'tv_amount'");
    view = finder.findRequiredView(source, R.id.tv_express_fee, "field 'tv_express_fee'");
    target.tv_express_fee = finder.castView(view, R.id.tv_express_fee, "field 'tv_express_fee'");
    view = finder.findRequiredView(source, R.id.tv_payment_amount, "field 'tv_payment_amount'");
    target.tv_payment_amount = finder.castView(view, R.id.tv_payment_amount, "field 'tv_payment_amount'");
    view = finder.findRequiredView(source, R.id.tv_order_no, "field 'tv_order_no'");
    target.tv_order_no = finder.castView(view, R.id.tv_order_no, "field 'tv_order_no'");
    view = finder.findRequiredView(source, R.id.tv_order_time, "field 'tv_order_time'");
    target.tv_order_time = finder.castView(view, R.id.tv_order_time, "field 'tv_order_time'");
    view = finder.findRequiredView(source, R.id.tv_pay_type, "field 'tv_pay_type'");
    target.tv_pay_type = finder.castView(view, R.id.tv_pay_type, "field 'tv_pay_type'");
    view = finder.findRequiredView(source, R.id.tv_pay_time, "field 'tv_pay_time'");
    target.tv_pay_time = finder.castView(view, R.id.tv_pay_time, "field 'tv_pay_time'");
    view = finder.findRequiredView(source, R.id.tv_express_name, "field 'tv_express_name'");
    target.tv_express_name = finder.castView(view, R.id.tv_express_name, "field 'tv_express_name'");
    view = finder.findRequiredView(source, R.id.tv_express_no, "field 'tv_express_no'");
    target.tv_express_no = finder.castView(view, R.id.tv_express_no, "field 'tv_express_no'");
    // Both lists are only stored here; the activity gives them their layout managers and adapters
    // later.
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.rv_tuijian, "field 'rv_tuijian'");
    target.rv_tuijian = finder.castView(view, R.id.rv_tuijian, "field 'rv_tuijian'");
    view = finder.findRequiredView(source, R.id.ll_menu, "field 'll_menu'");
    target.ll_menu = finder.castView(view, R.id.ll_menu, "field 'll_menu'");
    view = finder.findRequiredView(source, R.id.ll_bar, "field 'll_bar'");
    target.ll_bar = finder.castView(view, R.id.ll_bar, "field 'll_bar'");
    // From here on, views are bound only for clicks; no field keeps them, so unbind has nothing to
    // clear for them.
    view = finder.findRequiredView(source, R.id.tv_back, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // This view is looked up by a numeric id rather than an R constant, but it still routes to the
    // same onClick, whose switch acts only if the view's id matches one of its cases.
    view = finder.findRequiredView(source, 2131296782, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_share_express, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_share_order, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Same routing for a second numeric id; onClick does nothing for an id that none of its cases
    // match.
    view = finder.findRequiredView(source, 2131297287, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Clears only the fields set in bind; after this, any code in target that still touches them
   * throws NullPointerException.
   */
  @Override public void unbind(T target) {
    target.toolbar = null;
    target.tv_order_status = null;
    target.tv_kefu = null;
    target.tv_express_name_top = null;
    target.tv_express_no_top = null;
    target.iv_brand_image = null;
    target.tv_brand_name = null;
    target.tv_name = null;
    target.tv_phone = null;
    target.tv_address = null;
    target.tv_amount = null;
    target.tv_express_fee = null;
    target.tv_payment_amount = null;
    target.tv_order_no = null;
    target.tv_order_time = null;
    target.tv_pay_type = null;
    target.tv_pay_time = null;
    target.tv_express_name = null;
    target.tv_express_no = null;
    target.recyclerView = null;
    target.rv_tuijian = null;
    target.ll_menu = null;
    target.ll_bar = null;
  }
}
