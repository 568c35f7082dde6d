/*
 * Binds the address editor's views to its fields by resource id and routes clicks to its onClick
 * handler. bind looks up each required view in source, casts it into the matching field on target,
 * and for the area field, the back label and the save label attaches a debouncing listener that
 * calls target.onClick. unbind clears the nine view fields; the click listeners stay attached to
 * their views.
 */
package com.jp.mt.ui.me.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jaydenxiao.common.commonwidget.NormalTitleBar;
import com.jp.mt.R;
import com.ywp.addresspickerlib.AddressPickerView;

public class AddressEidtActivity$$ViewBinder<T extends AddressEidtActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an exception when the id is absent from source, so the layout
    // must contain every id bound here.
    view = finder.findRequiredView(source, R.id.ntb, "field 'ntb'");
    target.ntb = finder.castView(view, R.id.ntb, "field 'ntb'");
    view = finder.findRequiredView(source, R.id.apvAddress, "field 'apvAddress'");
    target.apvAddress = finder.castView(view, R.id.apvAddress, "field 'apvAddress'");
    // The description names both the field and the method because this one view is stored and also
    // given a click listener.
    view = finder.findRequiredView(source, R.id.et_area, "field 'et_area' and method 'onClick'");
    target.et_area = finder.castView(view, R.id.et_area, "field 'et_area'");
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap does not call onClick
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_username, "field 'et_username'");
    target.et_username = finder.castView(view, R.id.et_username, "field 'et_username'");
    view = finder.findRequiredView(source, R.id.et_phone, "field 'et_phone'");
    target.et_phone = finder.castView(view, R.id.et_phone, "field 'et_phone'");
    view = finder.findRequiredView(source, R.id.et_address, "field 'et_address'");
    target.et_address = finder.castView(view, R.id.et_address, "field 'et_address'");
    view = finder.findRequiredView(source, R.id.et_code, "field 'et_code'");
    target.et_code = finder.castView(view, R.id.et_code, "field 'et_code'");
    view = finder.findRequiredView(source, R.id.tv_address_blank, "field 'tv_address_blank'");
    target.tv_address_blank = finder.castView(view, R.id.tv_address_blank, "field 'tv_address_blank'");
    view = finder.findRequiredView(source, R.id.ll_address_view, "field 'll_address_view'");
    target.ll_address_view = finder.castView(view, R.id.ll_address_view, "field 'll_address_view'");
    // The back and save labels only get listeners; no field keeps a reference to them, so unbind
    // has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.tv_back, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_save, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the fields set in bind are nulled, leaving the activity free of view references after
    // unbinding.
    target.ntb = null;
    target.apvAddress = null;
    target.et_area = null;
    target.et_username = null;
    target.et_phone = null;
    target.et_address = null;
    target.et_code = null;
    target.tv_address_blank = null;
    target.ll_address_view = null;
  }
}
