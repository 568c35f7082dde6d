/*
 * Looks up each required view in the source by its id, casts it and stores it in the matching
 * field of the target activity, then sends clicks on the submit and back views to the target's
 * onClick through a debouncing listener. bind has to run before any of these fields are read.
 * unbind sets the field references back to null and leaves the listeners on the views.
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

public class InfoEditActivity$$ViewBinder<T extends InfoEditActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails when the id is absent, and the quoted description names the field or
   * method that needed it. So a layout without one of these ids stops binding with a message
   * pointing at the missing member.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131296892, "field 'ntb'");
    target.ntb = finder.castView(view, 2131296892, "field 'ntb'");
    view = finder.findRequiredView(source, 2131297082, "field 'til_username'");
    target.til_username = finder.castView(view, 2131297082, "field 'til_username'");
    view = finder.findRequiredView(source, 2131297081, "field 'til_phone'");
    target.til_phone = finder.castView(view, 2131297081, "field 'til_phone'");
    view = finder.findRequiredView(source, 2131297075, "field 'til_address'");
    target.til_address = finder.castView(view, 2131297075, "field 'til_address'");
    view = finder.findRequiredView(source, 2131296528, "field 'et_username'");
    target.et_username = finder.castView(view, 2131296528, "field 'et_username'");
    view = finder.findRequiredView(source, 2131296522, "field 'et_phone'");
    target.et_phone = finder.castView(view, 2131296522, "field 'et_phone'");
    view = finder.findRequiredView(source, 2131296508, "field 'et_address'");
    target.et_address = finder.castView(view, 2131296508, "field 'et_address'");
    view = finder.findRequiredView(source, 2131297298, "field 'tv_submit' and method 'onClick'");
    // The same view is first looked up with a description naming both the field and the method,
    // because this one lookup serves the field assignment and the click listener.
    target.tv_submit = finder.castView(view, 2131297298, "field 'tv_submit'");
    // DebouncingOnClickListener ignores further clicks until it re-enables itself, so a fast
    // double tap on submit reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The back view is bound only for its click, so no field holds it and unbind has nothing to
    // clear for it.
    view = finder.findRequiredView(source, R.id.tv_back, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the eight bound fields are nulled here; the click listeners remain attached to their
   * views.
   */
  @Override public void unbind(T target) {
    target.ntb = null;
    target.til_username = null;
    target.til_phone = null;
    target.til_address = null;
    target.et_username = null;
    target.et_phone = null;
    target.et_address = null;
    target.tv_submit = null;
  }
}
