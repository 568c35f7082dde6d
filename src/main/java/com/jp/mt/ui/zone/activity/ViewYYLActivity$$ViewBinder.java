/*
 * Connects the activity's view fields and click handlers to its inflated layout. bind looks up
 * each required view by id in the source, casts it to the field's type and stores it on the
 * target, then attaches debouncing click listeners to tv_back and tv_end that forward to
 * target.onClick. unbind clears the same sixteen fields so the target no longer holds its views.
 */
package com.jp.mt.ui.zone.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jp.mt.R;

/**
 * Typed on ViewYYLActivity so bind and unbind can reach its package-private view fields directly.
 */
public class ViewYYLActivity$$ViewBinder<T extends ViewYYLActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails, using the quoted field description, if the id is missing from the
    // layout, so every bound view must exist in the inflated layout.
    view = finder.findRequiredView(source, 2131297100, "field 'toolbar'");
    // castView converts the found view to the declared type of the field it is assigned to.
    target.toolbar = finder.castView(view, 2131297100, "field 'toolbar'");
    view = finder.findRequiredView(source, 2131297332, "field 'txt_kjtj'");
    target.txt_kjtj = finder.castView(view, 2131297332, "field 'txt_kjtj'");
    view = finder.findRequiredView(source, 2131297330, "field 'txt_actName'");
    target.txt_actName = finder.castView(view, 2131297330, "field 'txt_actName'");
    view = finder.findRequiredView(source, 2131297331, "field 'txt_actNum'");
    target.txt_actNum = finder.castView(view, 2131297331, "field 'txt_actNum'");
    view = finder.findRequiredView(source, 2131297333, "field 'txt_message'");
    target.txt_message = finder.castView(view, 2131297333, "field 'txt_message'");
    view = finder.findRequiredView(source, 2131297000, "field 'sb_share_more'");
    target.sb_share_more = finder.castView(view, 2131297000, "field 'sb_share_more'");
    view = finder.findRequiredView(source, 2131296999, "field 'sb_no_share'");
    target.sb_no_share = finder.castView(view, 2131296999, "field 'sb_no_share'");
    view = finder.findRequiredView(source, 2131296990, "field 'rv_fl_list'");
    target.rv_fl_list = finder.castView(view, 2131296990, "field 'rv_fl_list'");
    view = finder.findRequiredView(source, 2131296680, "field 'iv_code'");
    target.iv_code = finder.castView(view, 2131296680, "field 'iv_code'");
    view = finder.findRequiredView(source, 2131296686, "field 'iv_goods'");
    target.iv_goods = finder.castView(view, 2131296686, "field 'iv_goods'");
    view = finder.findRequiredView(source, 2131296687, "field 'iv_head'");
    target.iv_head = finder.castView(view, 2131296687, "field 'iv_head'");
    view = finder.findRequiredView(source, 2131297239, "field 'tv_nick_name'");
    target.tv_nick_name = finder.castView(view, 2131297239, "field 'tv_nick_name'");
    view = finder.findRequiredView(source, 2131297242, "field 'tv_num'");
    target.tv_num = finder.castView(view, 2131297242, "field 'tv_num'");
    view = finder.findRequiredView(source, 2131297201, "field 'tv_goods_title'");
    target.tv_goods_title = finder.castView(view, 2131297201, "field 'tv_goods_title'");
    view = finder.findRequiredView(source, 2131297228, "field 'tv_message'");
    target.tv_message = finder.castView(view, 2131297228, "field 'tv_message'");
    view = finder.findRequiredView(source, 2131296791, "field 'll_mini_code'");
    target.ll_mini_code = finder.castView(view, 2131296791, "field 'll_mini_code'");
    // Click targets are looked up by their R.id constant and are not stored on the target, so
    // unbind has nothing of theirs to clear.
    view = finder.findRequiredView(source, R.id.tv_back, "method 'onClick'");
    // DebouncingOnClickListener ignores taps that arrive while a previous click is still being
    // handled, then calls doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both listeners call the same target.onClick, which tells the two views apart by getId.
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_end, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Clears each field set in bind; the click listeners stay attached to their views.
   */
  @Override public void unbind(T target) {
    target.toolbar = null;
    target.txt_kjtj = null;
    target.txt_actName = null;
    target.txt_actNum = null;
    target.txt_message = null;
    target.sb_share_more = null;
    target.sb_no_share = null;
    target.rv_fl_list = null;
    target.iv_code = null;
    target.iv_goods = null;
    target.iv_head = null;
    target.tv_nick_name = null;
    target.tv_num = null;
    target.tv_goods_title = null;
    target.tv_message = null;
    target.ll_mini_code = null;
  }
}
