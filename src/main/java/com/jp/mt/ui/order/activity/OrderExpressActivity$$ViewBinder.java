/*
 * Looks up the activity's views in the given source and stores them in the target's fields, then
 * attaches debounced click listeners that forward to the target's onClick. bind must run before
 * the activity reads those fields; unbind clears the five stored references again.
 */
package com.jp.mt.ui.order.activity;

import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jaydenxiao.common.commonwidget.NormalTitleBar;
import com.jp.mt.R;

public class OrderExpressActivity$$ViewBinder<T extends OrderExpressActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the view is missing, so a layout
    // without any of these ids stops binding.
    view = finder.findRequiredView(source, 2131296892, "field 'ntb'");
    target.ntb = finder.castView(view, 2131296892, "field 'ntb'");
    view = finder.findRequiredView(source, 2131297082, "field 'til_username'");
    target.til_username = finder.castView(view, 2131297082, "field 'til_username'");
    view = finder.findRequiredView(source, 2131296517, "field 'et_express_no'");
    target.et_express_no = finder.castView(view, 2131296517, "field 'et_express_no'");
    view = finder.findRequiredView(source, 2131297298, "field 'tv_submit' and method 'onClick'");
    target.tv_submit = finder.castView(view, 2131297298, "field 'tv_submit'");
    // The debouncing listener drops clicks that arrive right after another one, and then hands the
    // view to onClick, which picks the action by the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, 2131297039, "field 'spinner'");
    target.spinner = finder.castView(view, 2131297039, "field 'spinner'");
    // The back view is only wired for clicks and is not stored, so unbind has nothing to clear for
    // it.
    view = finder.findRequiredView(source, R.id.tv_back, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Only the field references are cleared; the click listeners set in bind stay on the views.
   */
  @Override public void unbind(T target) {
    target.ntb = null;
    target.til_username = null;
    target.et_express_no = null;
    target.tv_submit = null;
    target.spinner = null;
  }
}
