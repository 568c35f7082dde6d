/*
 * Binds and releases GoodsWebFragment's two views for ButterKnife. bind finds each required view,
 * failing if it is absent, and casts it into wvWebView and tv_tips. unbind nulls both fields so
 * the fragment no longer holds them.
 */
package com.jp.mt.ui.goods.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.jp.mt.R;

public class GoodsWebFragment$$ViewBinder<T extends com.jp.mt.ui.goods.fragment.GoodsWebFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131297379, "field 'wvWebView'");
    target.wvWebView = finder.castView(view, 2131297379, "field 'wvWebView'");
    view = finder.findRequiredView(source, R.id.tv_tips, "field 'tv_tips'");
    target.tv_tips = finder.castView(view, R.id.tv_tips, "field 'tv_tips'");
  }

  @Override
  public void unbind(T target) {
    target.wvWebView = null;
    target.tv_tips = null;
  }
}
