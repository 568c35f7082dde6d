/*
 * Connects a BrandApplyActivity's view fields to the views in its layout and sends clicks back to
 * it. bind looks up each required view by numeric id and casts it into the matching target field.
 * It also attaches a debouncing click listener to the submit and back views, and each listener
 * forwards to target.onClick. unbind then nulls the same thirteen fields, so bind must run before
 * the activity reads any of them.
 */
package com.jp.mt.ui.brand.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jp.mt.R;

public class BrandApplyActivity$$ViewBinder<T extends com.jp.mt.ui.brand.activity.BrandApplyActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given description instead of returning null when the view is
    // missing, so every field set here is non-null once bind returns.
    view = finder.findRequiredView(source, 2131296892, "field 'ntb'");
    target.ntb = finder.castView(view, 2131296892, "field 'ntb'");
    view = finder.findRequiredView(source, 2131297082, "field 'til_username'");
    target.til_username = finder.castView(view, 2131297082, "field 'til_username'");
    view = finder.findRequiredView(source, 2131297081, "field 'til_phone'");
    target.til_phone = finder.castView(view, 2131297081, "field 'til_phone'");
    view = finder.findRequiredView(source, 2131297080, "field 'til_desc'");
    target.til_desc = finder.castView(view, 2131297080, "field 'til_desc'");
    view = finder.findRequiredView(source, 2131296528, "field 'et_username'");
    target.et_username = finder.castView(view, 2131296528, "field 'et_username'");
    view = finder.findRequiredView(source, 2131296522, "field 'et_phone'");
    target.et_phone = finder.castView(view, 2131296522, "field 'et_phone'");
    view = finder.findRequiredView(source, 2131296516, "field 'et_desc'");
    target.et_desc = finder.castView(view, 2131296516, "field 'et_desc'");
    // This one view both fills the tv_submit field and takes a click listener, which is why its
    // description names the field and the method.
    view = finder.findRequiredView(source, 2131297298, "field 'tv_submit' and method 'onClick'");
    target.tv_submit = finder.castView(view, 2131297298, "field 'tv_submit'");
    // DebouncingOnClickListener ignores further clicks until the main thread has handled the
    // current one, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, 2131296688, "field 'iv_icon'");
    target.iv_icon = finder.castView(view, 2131296688, "field 'iv_icon'");
    view = finder.findRequiredView(source, 2131297139, "field 'tv_brand_name'");
    target.tv_brand_name = finder.castView(view, 2131297139, "field 'tv_brand_name'");
    view = finder.findRequiredView(source, 2131297159, "field 'tv_company_desc'");
    target.tv_company_desc = finder.castView(view, 2131297159, "field 'tv_company_desc'");
    view = finder.findRequiredView(source, 2131297238, "field 'tv_need_orders'");
    target.tv_need_orders = finder.castView(view, 2131297238, "field 'tv_need_orders'");
    view = finder.findRequiredView(source, 2131297237, "field 'tv_need_members'");
    target.tv_need_members = finder.castView(view, 2131297237, "field 'tv_need_members'");
    // The back view is found through its R.id constant and has no field, only a listener, so
    // unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.tv_back, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Only fields are cleared here; the click listeners set in bind stay attached to their views.
   */
  @Override
  public void unbind(T target) {
    target.ntb = null;
    target.til_username = null;
    target.til_phone = null;
    target.til_desc = null;
    target.et_username = null;
    target.et_phone = null;
    target.et_desc = null;
    target.tv_submit = null;
    target.iv_icon = null;
    target.tv_brand_name = null;
    target.tv_company_desc = null;
    target.tv_need_orders = null;
    target.tv_need_members = null;
  }
}
