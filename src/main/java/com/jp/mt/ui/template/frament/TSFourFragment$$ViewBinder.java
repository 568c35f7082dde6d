/*
 * Connects TSFourFragment's eleven @Bind fields to views in its layout. bind looks up each id in
 * source through the ButterKnife Finder, checks the type with castView and assigns the result to
 * the matching field. unbind sets the same eleven fields back to null, so the fragment no longer
 * holds those views. bind must run after the layout is inflated, and every id must exist in that
 * layout.
 */
package com.jp.mt.ui.template.frament;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jp.mt.R;

public class TSFourFragment$$ViewBinder<T extends TSFourFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // findRequiredView fails when the id is missing, and its error message uses the quoted field
    // name. castView fails when the view found is not of the cast type, for example if tv_intro
    // were not an EditText.
    target.gridView = (GridView) finder.castView((View) finder.findRequiredView(source, R.id.gridView, "field 'gridView'"), R.id.gridView, "field 'gridView'");
    target.gridView_big = (GridView) finder.castView((View) finder.findRequiredView(source, R.id.gridView_big, "field 'gridView_big'"), R.id.gridView_big, "field 'gridView_big'");
    target.fl_main = (FrameLayout) finder.castView((View) finder.findRequiredView(source, R.id.fl_main, "field 'fl_main'"), R.id.fl_main, "field 'fl_main'");
    target.tv_intro = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.tv_intro, "field 'tv_intro'"), R.id.tv_intro, "field 'tv_intro'");
    target.tv_title = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'"), R.id.tv_title, "field 'tv_title'");
    target.tv_price = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_price, "field 'tv_price'"), R.id.tv_price, "field 'tv_price'");
    target.iv_qrcode = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_qrcode, "field 'iv_qrcode'"), R.id.iv_qrcode, "field 'iv_qrcode'");
    target.ll_image_font = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_image_font, "field 'll_image_font'"), R.id.ll_image_font, "field 'll_image_font'");
    target.ll_image = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_image, "field 'll_image'"), R.id.ll_image, "field 'll_image'");
    target.tv_nick_name = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_nick_name, "field 'tv_nick_name'"), R.id.tv_nick_name, "field 'tv_nick_name'");
    target.iv_head = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_head, "field 'iv_head'"), R.id.iv_head, "field 'iv_head'");
  }

  @Override
  public void unbind(T target) {
    // Once these fields are cleared, the null checks in TSFourFragment's getShowFont and
    // switchImageFont keep those methods from touching them.
    target.gridView = null;
    target.gridView_big = null;
    target.fl_main = null;
    target.tv_intro = null;
    target.tv_title = null;
    target.tv_price = null;
    target.iv_qrcode = null;
    target.ll_image_font = null;
    target.ll_image = null;
    target.tv_nick_name = null;
    target.iv_head = null;
  }
}
