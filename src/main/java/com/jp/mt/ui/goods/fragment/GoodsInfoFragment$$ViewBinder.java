/*
 * Connects GoodsInfoFragment's view fields and its click handler to the inflated layout. bind
 * looks up each required view in source through the Finder, casts it to the field's type and
 * stores it on target. Four of the views also get a debounced listener that forwards to
 * target.onClick. unbind clears the same fields again, so bind must run before the fragment
 * touches any of them, and they read null once unbind has run.
 */
package com.jp.mt.ui.goods.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jp.mt.R;

/**
 * T is bounded to GoodsInfoFragment so the binder can assign its fields directly, which works
 * because the binder sits in the same package as those package-private fields.
 */
public class GoodsInfoFragment$$ViewBinder<T extends com.jp.mt.ui.goods.fragment.GoodsInfoFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup here is required, so a layout lacking any of these ids makes findRequiredView
   * throw, and the quoted text names the field or method in the error message.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each field takes two steps: findRequiredView fails if the id is absent, then castView checks
    // the view against the field's declared type, so a layout with a different widget class under
    // the id fails here rather than at first use.
    view = finder.findRequiredView(source, 2131296987, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, 2131296987, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, 2131296342, "field 'banner'");
    target.banner = finder.castView(view, 2131296342, "field 'banner'");
    view = finder.findRequiredView(source, 2131296752, "field 'll_banner'");
    target.ll_banner = finder.castView(view, 2131296752, "field 'll_banner'");
    view = finder.findRequiredView(source, 2131296826, "field 'll_video'");
    target.ll_video = finder.castView(view, 2131296826, "field 'll_video'");
    view = finder.findRequiredView(source, 2131296822, "field 'll_top'");
    target.ll_top = finder.castView(view, 2131296822, "field 'll_top'");
    view = finder.findRequiredView(source, 2131297262, "field 'tv_price'");
    target.tv_price = finder.castView(view, 2131297262, "field 'tv_price'");
    view = finder.findRequiredView(source, 2131297217, "field 'tv_income_dl'");
    target.tv_income_dl = finder.castView(view, 2131297217, "field 'tv_income_dl'");
    view = finder.findRequiredView(source, 2131296695, "field 'iv_lock'");
    target.iv_lock = finder.castView(view, 2131296695, "field 'iv_lock'");
    view = finder.findRequiredView(source, 2131297218, "field 'tv_income_txt'");
    target.tv_income_txt = finder.castView(view, 2131297218, "field 'tv_income_txt'");
    // Here and for tv_tips the id is read through the R class instead of a literal; the lookup
    // behaves the same.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
    view = finder.findRequiredView(source, 2131297222, "field 'tv_introduce'");
    target.tv_introduce = finder.castView(view, 2131297222, "field 'tv_introduce'");
    view = finder.findRequiredView(source, 2131297275, "field 'tv_remind'");
    target.tv_remind = finder.castView(view, 2131297275, "field 'tv_remind'");
    view = finder.findRequiredView(source, 2131297293, "field 'tv_spce'");
    target.tv_spce = finder.castView(view, 2131297293, "field 'tv_spce'");
    view = finder.findRequiredView(source, 2131297173, "field 'tv_deliver_time'");
    target.tv_deliver_time = finder.castView(view, 2131297173, "field 'tv_deliver_time'");
    view = finder.findRequiredView(source, 2131297192, "field 'tv_forward'");
    target.tv_forward = finder.castView(view, 2131297192, "field 'tv_forward'");
    view = finder.findRequiredView(source, 2131297278, "field 'tv_sales'");
    target.tv_sales = finder.castView(view, 2131297278, "field 'tv_sales'");
    view = finder.findRequiredView(source, 2131297156, "field 'tv_comment_count'");
    target.tv_comment_count = finder.castView(view, 2131297156, "field 'tv_comment_count'");
    view = finder.findRequiredView(source, 2131296994, "field 'rv_tuijian'");
    target.rv_tuijian = finder.castView(view, 2131296994, "field 'rv_tuijian'");
    view = finder.findRequiredView(source, 2131296763, "field 'll_comment'");
    target.ll_comment = finder.castView(view, 2131296763, "field 'll_comment'");
    view = finder.findRequiredView(source, 2131296687, "field 'iv_head'");
    target.iv_head = finder.castView(view, 2131296687, "field 'iv_head'");
    view = finder.findRequiredView(source, 2131297239, "field 'tv_nick_name'");
    target.tv_nick_name = finder.castView(view, 2131297239, "field 'tv_nick_name'");
    view = finder.findRequiredView(source, 2131297155, "field 'tv_comment_content'");
    target.tv_comment_content = finder.castView(view, 2131297155, "field 'tv_comment_content'");
    view = finder.findRequiredView(source, 2131296677, "field 'iv_brand_image'");
    target.iv_brand_image = finder.castView(view, 2131296677, "field 'iv_brand_image'");
    view = finder.findRequiredView(source, 2131297139, "field 'tv_brand_name'");
    target.tv_brand_name = finder.castView(view, 2131297139, "field 'tv_brand_name'");
    view = finder.findRequiredView(source, 2131297138, "field 'tv_brand_goods'");
    target.tv_brand_goods = finder.castView(view, 2131297138, "field 'tv_brand_goods'");
    // The cast means the layout must hold the fragment's video player class under this id.
    view = finder.findRequiredView(source, 2131297352, "field 'videoplayer'");
    target.videoplayer = finder.castView(view, 2131297352, "field 'videoplayer'");
    view = finder.findRequiredView(source, 2131296809, "field 'll_remind'");
    target.ll_remind = finder.castView(view, 2131296809, "field 'll_remind'");
    view = finder.findRequiredView(source, 2131296678, "field 'iv_brand_self'");
    target.iv_brand_self = finder.castView(view, 2131296678, "field 'iv_brand_self'");
    view = finder.findRequiredView(source, R.id.tv_tips, "field 'tv_tips'");
    target.tv_tips = finder.castView(view, R.id.tv_tips, "field 'tv_tips'");
    // This view is both stored and clicked, so its description names the field and the method; the
    // listener goes on the view found here, before the local view is reused.
    view = finder.findRequiredView(source, 2131297324, "field 'tv_vip' and method 'onClick'");
    target.tv_vip = finder.castView(view, 2131297324, "field 'tv_vip'");
    // DebouncingOnClickListener lets the first click through and ignores further clicks until the
    // main thread has run its reset, so a fast double tap reaches onClick once; doClick passes the
    // tapped view so onClick can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    // The next three views are looked up only to receive clicks; no field keeps them, so unbind
    // has nothing to clear for them.
    view = finder.findRequiredView(source, 2131296759, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, 2131297157, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, 2131296799, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Clears only the thirty field references set in bind; it does not remove the click listeners
   * attached there.
   */
  @Override
  public void unbind(T target) {
    target.mRecyclerView = null;
    target.banner = null;
    target.ll_banner = null;
    target.ll_video = null;
    target.ll_top = null;
    target.tv_price = null;
    target.tv_income_dl = null;
    target.iv_lock = null;
    target.tv_income_txt = null;
    target.tv_title = null;
    target.tv_introduce = null;
    target.tv_remind = null;
    target.tv_spce = null;
    target.tv_deliver_time = null;
    target.tv_forward = null;
    target.tv_sales = null;
    target.tv_comment_count = null;
    target.rv_tuijian = null;
    target.ll_comment = null;
    target.iv_head = null;
    target.tv_nick_name = null;
    target.tv_comment_content = null;
    target.iv_brand_image = null;
    target.tv_brand_name = null;
    target.tv_brand_goods = null;
    target.videoplayer = null;
    target.ll_remind = null;
    target.iv_brand_self = null;
    target.tv_tips = null;
    target.tv_vip = null;
  }
}
