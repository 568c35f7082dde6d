/*
 * Binds the profile screen: each required view is found in the source by id and cast into the
 * target's field, and debounced click listeners pass taps to the target's single onClick. Six
 * views are bound to fields and seven to clicks, and the view held in tv_wx_money_qrcode is bound
 * to both. unbind nulls the six fields and leaves the listeners on the views.
 */
package com.jp.mt.ui.me.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jaydenxiao.common.commonwidget.NormalTitleBar;
import com.jp.mt.R;

public class MeActivity$$ViewBinder<T extends MeActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView reports a missing id using the quoted description, so the failure names the
   * field or method that could not be bound.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131296892, "field 'ntb'");
    target.ntb = finder.castView(view, 2131296892, "field 'ntb'");
    view = finder.findRequiredView(source, 2131297239, "field 'tv_nick_name'");
    target.tv_nick_name = finder.castView(view, 2131297239, "field 'tv_nick_name'");
    view = finder.findRequiredView(source, 2131297257, "field 'tv_phone'");
    target.tv_phone = finder.castView(view, 2131297257, "field 'tv_phone'");
    view = finder.findRequiredView(source, 2131297127, "field 'tv_address'");
    target.tv_address = finder.castView(view, 2131297127, "field 'tv_address'");
    view = finder.findRequiredView(source, 2131296648, "field 'img_logo'");
    // castView converts the found view to the field's declared type, which for img_logo is
    // ImageView; a view of another kind fails with the same description.
    target.img_logo = finder.castView(view, 2131296648, "field 'img_logo'");
    // This lookup's description names both the field and the method, because one found view serves
    // the field and the listener.
    view = finder.findRequiredView(source, 2131297328, "field 'tv_wx_money_qrcode' and method 'onClick'");
    target.tv_wx_money_qrcode = finder.castView(view, 2131297328, "field 'tv_wx_money_qrcode'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The views from here on are bound only for clicks and get no field. onClick tells them apart
    // by view id alone, so each id has an effect only if onClick has a case for it.
    view = finder.findRequiredView(source, R.id.tv_back, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, 2131296807, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, 2131296748, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, 2131296804, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, 2131296801, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, 2131296795, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the six field references are cleared; listeners set in bind stay on their views.
   */
  @Override public void unbind(T target) {
    target.ntb = null;
    target.tv_nick_name = null;
    target.tv_phone = null;
    target.tv_address = null;
    target.img_logo = null;
    target.tv_wx_money_qrcode = null;
  }
}
