/*
 * Connects the views of the money application screen to the fields of a MoneyApplyActivity, and
 * routes its two clickable views to the activity's onClick. bind runs against an inflated layout,
 * and each lookup in it is required. The title bar, the five input layouts, the five edit texts
 * and the submit text are stored on the target, while the back view gets only a click handler.
 * unbind clears the same fields again.
 */
package com.jp.mt.ui.me.activity;

import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jaydenxiao.common.commonwidget.NormalTitleBar;
import com.jp.mt.R;

public class MoneyApplyActivity$$ViewBinder<T extends MoneyApplyActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131296892, "field 'ntb'");
    target.ntb = finder.<NormalTitleBar>castView(view, 2131296892, "field 'ntb'");
    view = finder.findRequiredView(source, 2131297082, "field 'til_username'");
    target.til_username = finder.<TextInputLayout>castView(view, 2131297082, "field 'til_username'");
    view = finder.findRequiredView(source, 2131297081, "field 'til_phone'");
    target.til_phone = finder.<TextInputLayout>castView(view, 2131297081, "field 'til_phone'");
    view = finder.findRequiredView(source, 2131297077, "field 'til_bank_account'");
    target.til_bank_account = finder.<TextInputLayout>castView(view, 2131297077, "field 'til_bank_account'");
    view = finder.findRequiredView(source, 2131297078, "field 'til_bank_name'");
    target.til_bank_name = finder.<TextInputLayout>castView(view, 2131297078, "field 'til_bank_name'");
    view = finder.findRequiredView(source, 2131297076, "field 'til_apply_amounts'");
    target.til_apply_amounts = finder.<TextInputLayout>castView(view, 2131297076, "field 'til_apply_amounts'");
    view = finder.findRequiredView(source, 2131296528, "field 'et_username'");
    target.et_username = finder.<EditText>castView(view, 2131296528, "field 'et_username'");
    view = finder.findRequiredView(source, 2131296522, "field 'et_phone'");
    target.et_phone = finder.<EditText>castView(view, 2131296522, "field 'et_phone'");
    view = finder.findRequiredView(source, 2131296511, "field 'et_bank_account'");
    target.et_bank_account = finder.<EditText>castView(view, 2131296511, "field 'et_bank_account'");
    view = finder.findRequiredView(source, 2131296512, "field 'et_bank_name'");
    target.et_bank_name = finder.<EditText>castView(view, 2131296512, "field 'et_bank_name'");
    view = finder.findRequiredView(source, 2131296509, "field 'et_apply_amounts'");
    target.et_apply_amounts = finder.<EditText>castView(view, 2131296509, "field 'et_apply_amounts'");
    // The submit view is both a field and a click source. The view just found is reused for its
    // listener before the next lookup overwrites view.
    view = finder.findRequiredView(source, 2131297298, "field 'tv_submit' and method 'onClick'");
    target.tv_submit = finder.<TextView>castView(view, 2131297298, "field 'tv_submit'");
    // The debouncing listener drops a click that arrives before the previous one has been handled,
    // so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The back view is looked up only for its click and is not stored on the target.
    view = finder.findRequiredView(source, R.id.tv_back, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.ntb = null;
    target.til_username = null;
    target.til_phone = null;
    target.til_bank_account = null;
    target.til_bank_name = null;
    target.til_apply_amounts = null;
    target.et_username = null;
    target.et_phone = null;
    target.et_bank_account = null;
    target.et_bank_name = null;
    target.et_apply_amounts = null;
    target.tv_submit = null;
  }
}
