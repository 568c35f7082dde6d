/*
 * Connects MeFragment's annotated fields to views in its inflated layout and routes taps to the
 * fragment's single onClick method. bind finds each view with findRequiredView, casts it to the
 * field's type with castView and stores it. For clickable views it also installs a
 * DebouncingOnClickListener that forwards to target.onClick. unbind clears only the field
 * references; the listeners stay on the views. bind has to run after the fragment's layout exists
 * and before any bound field is read.
 */
package com.jp.mt.ui.main.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jp.mt.R;

/**
 * Generic over T so one binder serves MeFragment and any subclass of it. The target's fields have
 * no access modifier, which lets this class, in the same package, assign them directly.
 */
public class MeFragment$$ViewBinder<T extends com.jp.mt.ui.main.fragment.MeFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is missing from source and uses the quoted description
    // in its message, so every view listed here must exist in the layout.
    view = finder.findRequiredView(source, R.id.img_logo, "field 'imgLogo' and method 'onClick'");
    target.imgLogo = finder.castView(view, R.id.img_logo, "field 'imgLogo'");
    // DebouncingOnClickListener drops a click that arrives while an earlier one is still being
    // dispatched, so quick repeated taps reach onClick once. Every listener passes the tapped view
    // through, and onClick tells views apart by its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_username, "field 'tv_username' and method 'onClick'");
    target.tv_username = finder.castView(view, R.id.tv_username, "field 'tv_username'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_vip_level, "field 'tv_vip_level' and method 'onClick'");
    target.tv_vip_level = finder.castView(view, R.id.tv_vip_level, "field 'tv_vip_level'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // From here until the settings button, views are stored in fields only and get no listener.
    view = finder.findRequiredView(source, R.id.tv_amount, "field 'tv_amount'");
    target.tv_amount = finder.castView(view, R.id.tv_amount, "field 'tv_amount'");
    view = finder.findRequiredView(source, R.id.tv_pre_amount, "field 'tv_pre_amount'");
    target.tv_pre_amount = finder.castView(view, R.id.tv_pre_amount, "field 'tv_pre_amount'");
    view = finder.findRequiredView(source, R.id.tv_tx_amount, "field 'tv_tx_amount'");
    target.tv_tx_amount = finder.castView(view, R.id.tv_tx_amount, "field 'tv_tx_amount'");
    view = finder.findRequiredView(source, R.id.tv_point, "field 'tv_point'");
    target.tv_point = finder.castView(view, R.id.tv_point, "field 'tv_point'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.button_bar_layout, "field 'buttonBar'");
    target.buttonBar = finder.castView(view, R.id.button_bar_layout, "field 'buttonBar'");
    view = finder.findRequiredView(source, R.id.scrollView, "field 'scrollView'");
    target.scrollView = finder.castView(view, R.id.scrollView, "field 'scrollView'");
    view = finder.findRequiredView(source, R.id.toolbar_avatar, "field 'toolbar_avatar'");
    target.toolbar_avatar = finder.castView(view, R.id.toolbar_avatar, "field 'toolbar_avatar'");
    view = finder.findRequiredView(source, R.id.pb_exp, "field 'pb_exp'");
    target.pb_exp = finder.castView(view, R.id.pb_exp, "field 'pb_exp'");
    view = finder.findRequiredView(source, R.id.rv_server, "field 'rv_server'");
    target.rv_server = finder.castView(view, R.id.rv_server, "field 'rv_server'");
    view = finder.findRequiredView(source, R.id.tv_user_code, "field 'tv_user_code'");
    target.tv_user_code = finder.castView(view, R.id.tv_user_code, "field 'tv_user_code'");
    // The next three views get a click listener but no field, because the fragment only needs
    // their clicks.
    view = finder.findRequiredView(source, R.id.btn_setting, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_vipRight, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_wallet, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The last two click targets are looked up by numeric id rather than an R constant; they
    // forward to the same onClick as the others.
    view = finder.findRequiredView(source, 2131296777, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, 2131297167, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Drops the fragment's view references so they do not outlive the view hierarchy. Listeners
   * installed in bind are not removed and still point at target.
   */
  @Override
  public void unbind(T target) {
    target.imgLogo = null;
    target.tv_username = null;
    target.tv_vip_level = null;
    target.tv_amount = null;
    target.tv_pre_amount = null;
    target.tv_tx_amount = null;
    target.tv_point = null;
    target.toolbar = null;
    target.refreshLayout = null;
    target.buttonBar = null;
    target.scrollView = null;
    target.toolbar_avatar = null;
    target.pb_exp = null;
    target.rv_server = null;
    target.tv_user_code = null;
  }
}
