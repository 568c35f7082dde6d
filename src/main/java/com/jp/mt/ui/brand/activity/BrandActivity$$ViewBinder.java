/*
 * Wires a BrandActivity to its layout. bind looks up each required view by id, casts it to the
 * type of the matching field and stores it there. It then gives the back view a click handler that
 * forwards to the activity's onClick. unbind clears the same ten fields, so code that checks them
 * for null, such as returnData and the loading-tip methods, treats the views as gone.
 */
package com.jp.mt.ui.brand.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jaydenxiao.common.commonwidget.LoadingTip;
import com.jaydenxiao.common.commonwidget.NormalTitleBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.jp.mt.R;

public class BrandActivity$$ViewBinder<T extends BrandActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the field when the layout has no such id, so
    // every id listed here must exist in the layout returned by getLayoutId.
    view = finder.findRequiredView(source, R.id.ntb, "field 'ntb'");
    target.titleBar = finder.castView(view, R.id.ntb, "field 'ntb'");
    view = finder.findRequiredView(source, R.id.iv_icon, "field 'iv_icon'");
    target.iv_icon = finder.castView(view, R.id.iv_icon, "field 'iv_icon'");
    view = finder.findRequiredView(source, R.id.irc, "field 'irc'");
    target.recyclerView = finder.castView(view, R.id.irc, "field 'irc'");
    view = finder.findRequiredView(source, R.id.loadedTip, "field 'loadedTip'");
    target.loadedTip = finder.castView(view, R.id.loadedTip, "field 'loadedTip'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'");
    target.tv_name = finder.castView(view, R.id.tv_name, "field 'tv_name'");
    view = finder.findRequiredView(source, R.id.tv_company, "field 'tv_company'");
    target.tv_company = finder.castView(view, R.id.tv_company, "field 'tv_company'");
    view = finder.findRequiredView(source, R.id.tv_intro, "field 'tv_intro'");
    target.tv_intro = finder.castView(view, R.id.tv_intro, "field 'tv_intro'");
    view = finder.findRequiredView(source, R.id.tv_goods_count, "field 'tv_goods_count'");
    target.tv_goods_count = finder.castView(view, R.id.tv_goods_count, "field 'tv_goods_count'");
    view = finder.findRequiredView(source, R.id.tv_huigou, "field 'tv_huigou'");
    target.tv_huigou = finder.castView(view, R.id.tv_huigou, "field 'tv_huigou'");
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
    // The back view is looked up only to attach its click handler; no field holds it, so unbind
    // has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.tv_back, "method 'onClick'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.titleBar = null;
    target.iv_icon = null;
    target.recyclerView = null;
    target.loadedTip = null;
    target.tv_name = null;
    target.tv_company = null;
    target.tv_intro = null;
    target.tv_goods_count = null;
    target.tv_huigou = null;
    target.refreshLayout = null;
  }
}
