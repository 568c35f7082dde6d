/*
 * Binds three views of a MainActivity into its fields through ButterKnife: bind looks each one up
 * by id in the source and casts it to the field's type, and unbind nulls the same three fields.
 */
package com.jp.mt.ui.main.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.flyco.tablayout.CommonLinkTabLayout;

public class MainActivity$$ViewBinder<T extends com.jp.mt.ui.main.activity.MainActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The quoted field name is only used in the error that ButterKnife raises when the id is
    // missing or the cast fails.
    target.tabLayout = (CommonLinkTabLayout) finder.castView((View) finder.findRequiredView(source, 2131297058, "field 'tabLayout'"), 2131297058, "field 'tabLayout'");
    target.ll_cover = (LinearLayout) finder.castView((View) finder.findRequiredView(source, 2131296765, "field 'll_cover'"), 2131296765, "field 'll_cover'");
    target.tv_srceen = (TextView) finder.castView((View) finder.findRequiredView(source, 2131297295, "field 'tv_srceen'"), 2131297295, "field 'tv_srceen'");
  }

  @Override public void unbind(T target) {
    target.tabLayout = null;
    target.ll_cover = null;
    target.tv_srceen = null;
  }
}
