/*
 * Looks up the nine views TSMiniFragment needs in the given source through ButterKnife's Finder
 * and assigns each one to the matching field; no click listeners are attached. unbind sets all
 * nine fields back to null.
 */
package com.jp.mt.ui.template.frament;

import android.view.View;

import butterknife.ButterKnife;

import com.jp.mt.R;

public class TSMiniFragment$$ViewBinder<T extends TSMiniFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup uses findRequiredView, which fails with the quoted field name if the layout
    // lacks that id, so the layout must define all nine views.
    view = finder.findRequiredView(source, 2131296575, "field 'fl_main'");
    // castView converts the view to the field's declared type, here a FrameLayout; a view of
    // another type makes binding fail with the field name in the message.
    target.fl_main = finder.castView(view, 2131296575, "field 'fl_main'");
    view = finder.findRequiredView(source, 2131296708, "field 'iv_qrcode'");
    target.iv_qrcode = finder.castView(view, 2131296708, "field 'iv_qrcode'");
    view = finder.findRequiredView(source, 2131296689, "field 'iv_image'");
    target.iv_image = finder.castView(view, 2131296689, "field 'iv_image'");
    // The fragment declares tv_intro as an EditText, so the view under this id must be an EditText
    // for the cast to work.
    view = finder.findRequiredView(source, 2131297221, "field 'tv_intro'");
    target.tv_intro = finder.castView(view, 2131297221, "field 'tv_intro'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
    view = finder.findRequiredView(source, 2131297262, "field 'tv_price'");
    target.tv_price = finder.castView(view, 2131297262, "field 'tv_price'");
    view = finder.findRequiredView(source, 2131296781, "field 'll_image_font'");
    target.ll_image_font = finder.castView(view, 2131296781, "field 'll_image_font'");
    view = finder.findRequiredView(source, 2131297239, "field 'tv_nick_name'");
    target.tv_nick_name = finder.castView(view, 2131297239, "field 'tv_nick_name'");
    view = finder.findRequiredView(source, 2131296687, "field 'iv_head'");
    target.iv_head = finder.castView(view, 2131296687, "field 'iv_head'");
  }

  @Override
  public void unbind(T target) {
    // Clearing every field drops the references to the old view tree; the fragment must not use
    // these views after unbind.
    target.fl_main = null;
    target.iv_qrcode = null;
    target.iv_image = null;
    target.tv_intro = null;
    target.tv_title = null;
    target.tv_price = null;
    target.ll_image_font = null;
    target.tv_nick_name = null;
    target.iv_head = null;
  }
}
