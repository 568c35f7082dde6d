/*
 * Binds the about screen's views to the activity's fields by resource id, and clears those fields
 * again on unbind.
 */
package com.jp.mt.ui.news.activity;

import android.view.View;

public class AboutActivity$$ViewBinder<T extends com.jp.mt.ui.news.activity.AboutActivity> implements butterknife.ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws an exception naming the field when the id is not found, so every view
   * bound here must exist in the inflated layout. castView then casts each found view to its
   * field's declared type.
   */
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131296870, "field 'newsDetailPhotoIv'");
    target.newsDetailPhotoIv = finder.castView(view, 2131296870, "field 'newsDetailPhotoIv'");
    view = finder.findRequiredView(source, 2131296836, "field 'maskView'");
    // maskView is declared as a plain View, so it is assigned without a cast.
    target.maskView = view;
    view = finder.findRequiredView(source, 2131297100, "field 'toolbar'");
    target.toolbar = finder.castView(view, 2131297100, "field 'toolbar'");
    view = finder.findRequiredView(source, 2131297103, "field 'toolbarLayout'");
    target.toolbarLayout = finder.castView(view, 2131297103, "field 'toolbarLayout'");
    view = finder.findRequiredView(source, 2131296327, "field 'appBar'");
    target.appBar = finder.castView(view, 2131296327, "field 'appBar'");
    view = finder.findRequiredView(source, 2131296869, "field 'newsDetailFromTv'");
    target.newsDetailFromTv = finder.castView(view, 2131296869, "field 'newsDetailFromTv'");
    view = finder.findRequiredView(source, 2131297154, "field 'tvCodeDes'");
    target.tvCodeDes = finder.castView(view, 2131297154, "field 'tvCodeDes'");
    view = finder.findRequiredView(source, 2131296534, "field 'fab'");
    target.fab = finder.castView(view, 2131296534, "field 'fab'");
    view = finder.findRequiredView(source, 2131297323, "field 'tv_version'");
    target.tv_version = finder.castView(view, 2131297323, "field 'tv_version'");
  }

  /**
   * Nulling each field drops the activity's references to its views, so none of these fields may
   * be used after unbinding.
   */
  @Override public void unbind(T target) {
    target.newsDetailPhotoIv = null;
    target.maskView = null;
    target.toolbar = null;
    target.toolbarLayout = null;
    target.appBar = null;
    target.newsDetailFromTv = null;
    target.tvCodeDes = null;
    target.fab = null;
    target.tv_version = null;
  }
}
