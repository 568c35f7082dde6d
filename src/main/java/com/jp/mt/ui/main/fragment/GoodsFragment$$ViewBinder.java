/*
 * Wires GoodsFragment's ten annotated view fields to the views in its layout and releases them
 * again. bind looks up each view by resource id in source and casts it to the field's declared
 * type. unbind sets the same ten fields to null, so the two calls pair up over one view lifetime.
 */
package com.jp.mt.ui.main.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.jaydenxiao.common.commonwidget.NoScrollGridView;
import com.yarolegovich.discretescrollview.DiscreteScrollView;

public class GoodsFragment$$ViewBinder<T extends GoodsFragment> implements butterknife.ButterKnife.ViewBinder<T> {
  /**
   * Each lookup uses findRequiredView, so a missing id stops binding at once with an error naming
   * the field rather than leaving it null. castView then gives the field its declared type, for
   * example RecyclerView for recyclerView and LinearLayout for the five banner containers.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131296950, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, 2131296950, "field 'recyclerView'");
    view = finder.findRequiredView(source, 2131296491, "field 'dsv_product'");
    target.dsv_product = finder.castView(view, 2131296491, "field 'dsv_product'");
    view = finder.findRequiredView(source, 2131296591, "field 'gridview'");
    target.gridview = finder.castView(view, 2131296591, "field 'gridview'");
    view = finder.findRequiredView(source, 2131296994, "field 'rv_tuijian'");
    target.rv_tuijian = finder.castView(view, 2131296994, "field 'rv_tuijian'");
    view = finder.findRequiredView(source, 2131296990, "field 'rv_fl_list'");
    target.rv_fl_list = finder.castView(view, 2131296990, "field 'rv_fl_list'");
    view = finder.findRequiredView(source, 2131296753, "field 'll_banner0'");
    target.ll_banner0 = finder.castView(view, 2131296753, "field 'll_banner0'");
    view = finder.findRequiredView(source, 2131296754, "field 'll_banner1'");
    target.ll_banner1 = finder.castView(view, 2131296754, "field 'll_banner1'");
    view = finder.findRequiredView(source, 2131296755, "field 'll_banner2'");
    target.ll_banner2 = finder.castView(view, 2131296755, "field 'll_banner2'");
    view = finder.findRequiredView(source, 2131296756, "field 'll_banner3'");
    target.ll_banner3 = finder.castView(view, 2131296756, "field 'll_banner3'");
    view = finder.findRequiredView(source, 2131296757, "field 'll_banner4'");
    target.ll_banner4 = finder.castView(view, 2131296757, "field 'll_banner4'");
  }

  /**
   * Clearing every field drops the fragment's references to the old views. Code that reads one of
   * these fields afterwards sees null, which is the case setView checks before it builds anything.
   */
  @Override public void unbind(T target) {
    target.recyclerView = null;
    target.dsv_product = null;
    target.gridview = null;
    target.rv_tuijian = null;
    target.rv_fl_list = null;
    target.ll_banner0 = null;
    target.ll_banner1 = null;
    target.ll_banner2 = null;
    target.ll_banner3 = null;
    target.ll_banner4 = null;
  }
}
