/*
 * Binds the views of SupplierApplyActivity's layout to its fields and sends clicks on the submit
 * and back views to the activity's onClick. bind looks up each id in source through the finder,
 * casts the view to the field's type and stores it on target. unbind sets the same nine fields
 * back to null.
 */
package com.jp.mt.ui.brand.activity;

import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jaydenxiao.common.commonwidget.NormalTitleBar;
import com.jp.mt.R;

public class SupplierApplyActivity$$ViewBinder<T extends SupplierApplyActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails instead of returning null when the id is absent, and the quoted text
    // names the field in that error.
    view = finder.findRequiredView(source, R.id.ntb, "field 'ntb'");
    target.ntb = finder.<NormalTitleBar>castView(view, R.id.ntb, "field 'ntb'");
    view = finder.findRequiredView(source, R.id.til_username, "field 'til_username'");
    target.til_username = finder.<TextInputLayout>castView(view, R.id.til_username, "field 'til_username'");
    view = finder.findRequiredView(source, R.id.til_phone, "field 'til_phone'");
    target.til_phone = finder.<TextInputLayout>castView(view, R.id.til_phone, "field 'til_phone'");
    view = finder.findRequiredView(source, R.id.til_desc, "field 'til_desc'");
    target.til_desc = finder.<TextInputLayout>castView(view, R.id.til_desc, "field 'til_desc'");
    view = finder.findRequiredView(source, R.id.et_username, "field 'et_username'");
    target.et_username = finder.<EditText>castView(view, R.id.et_username, "field 'et_username'");
    view = finder.findRequiredView(source, R.id.et_phone, "field 'et_phone'");
    target.et_phone = finder.<EditText>castView(view, R.id.et_phone, "field 'et_phone'");
    view = finder.findRequiredView(source, R.id.et_desc, "field 'et_desc'");
    target.et_desc = finder.<EditText>castView(view, R.id.et_desc, "field 'et_desc'");
    view = finder.findRequiredView(source, R.id.et_brand, "field 'et_brand'");
    target.et_brand = finder.<EditText>castView(view, R.id.et_brand, "field 'et_brand'");
    // This one view is both the tv_submit field and a click target, so its description names both
    // uses.
    view = finder.findRequiredView(source, R.id.tv_submit, "field 'tv_submit' and method 'onClick'");
    target.tv_submit = finder.<TextView>castView(view, R.id.tv_submit, "field 'tv_submit'");
    // The debouncing listener drops repeated clicks that arrive before it re-enables, so a quick
    // double tap on submit reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tv_back has no field in the activity; only its click listener is attached, so unbind has
    // nothing to clear for it.
    view = finder.findRequiredView(source, R.id.tv_back, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the field references are cleared here; the click listeners stay attached to their views.
   */
  @Override public void unbind(T target) {
    target.ntb = null;
    target.til_username = null;
    target.til_phone = null;
    target.til_desc = null;
    target.et_username = null;
    target.et_phone = null;
    target.et_desc = null;
    target.et_brand = null;
    target.tv_submit = null;
  }
}
