/*
 * Binds the views of a TemplateListFrament layout to the fragment's fields and routes three views'
 * clicks to its onClick. bind looks up each view by id in source, casts it to the field's type and
 * assigns it. Because each lookup is required, a layout missing any of these ids fails here rather
 * than later. ll_new_product, tv_vip_apply and iv_delete each get a DebouncingOnClickListener that
 * drops rapid repeated taps before calling target.onClick. unbind clears the six view fields when
 * the view is released.
 */
package com.jp.mt.ui.template.frament;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jp.mt.R;

public class TemplateListFrament$$ViewBinder<T extends TemplateListFrament> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    target.irc = finder.castView(finder.findRequiredView(source, R.id.irc, "field 'irc'"), R.id.irc, "field 'irc'");
    target.loadedTip = finder.castView(finder.findRequiredView(source, R.id.loadedTip, "field 'loadedTip'"), R.id.loadedTip, "field 'loadedTip'");
    target.refreshLayout = finder.castView(finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'"), R.id.refreshLayout, "field 'refreshLayout'");
    // The found view is kept in a local so the same instance is both stored in the field and given
    // the click listener.
    view = finder.findRequiredView(source, R.id.ll_new_product, "field 'll_new_product' and method 'onClick'");
    target.ll_new_product = finder.castView(view, R.id.ll_new_product, "field 'll_new_product'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_info1 = finder.castView(finder.findRequiredView(source, R.id.tv_info1, "field 'tv_info1'"), R.id.tv_info1, "field 'tv_info1'");
    target.fl_vip = finder.castView(finder.findRequiredView(source, R.id.fl_vip, "field 'fl_vip'"), R.id.fl_vip, "field 'fl_vip'");
    // Only a listener is attached here: tv_vip_apply and iv_delete have no field on the fragment,
    // so unbind has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.tv_vip_apply, "method 'onClick'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_delete, "method 'onClick'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.irc = null;
    target.loadedTip = null;
    target.refreshLayout = null;
    target.ll_new_product = null;
    target.tv_info1 = null;
    target.fl_vip = null;
  }
}
