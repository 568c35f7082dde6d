/*
 * Binds the views of TempletBackActivity's layout to its fields and routes their clicks to its
 * onClick. bind runs one fixed sequence: look up each view by id, cast it into the matching field,
 * and for clickable views attach a listener that forwards to target.onClick. The activity then
 * tells the views apart by id inside its own switch. unbind clears every field that bind assigned,
 * so nothing holds the views after the screen goes away. Each id is passed twice with the same
 * value, once for the lookup and once for the cast.
 */
package com.jp.mt.ui.template.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.github.clans.fab.FloatingActionButton;
import com.jp.mt.ui.zone.widget.MultiImageView2;

/**
 * The type bound T extends TempletBackActivity lets bind write the activity's package-private
 * fields directly, so this class must stay in the activity's package and the field names must
 * match it exactly.
 */
public class TempletBackActivity$$ViewBinder<T extends TempletBackActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * source is whatever the finder searches, and the activity passes itself. The order of lookups
   * does not matter to the views, but an exception part way through leaves every later field
   * unset.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The one local is reused for every lookup, so each listener below must be attached before the
    // next findRequiredView replaces it.
    View view;
    // findRequiredView throws instead of returning null when the id is absent, and its error
    // message quotes the description string. castView throws in the same way if the view is not of
    // the field's type.
    view = finder.findRequiredView(source, 2131297100, "field 'toolbar'");
    target.toolbar = finder.castView(view, 2131297100, "field 'toolbar'");
    view = finder.findRequiredView(source, 2131296624, "field 'gv_images'");
    target.gv_images = finder.castView(view, 2131296624, "field 'gv_images'");
    view = finder.findRequiredView(source, 2131297161, "field 'tv_title'");
    target.tv_title = finder.castView(view, 2131297161, "field 'tv_title'");
    view = finder.findRequiredView(source, 2131296689, "field 'iv_image'");
    target.iv_image = finder.castView(view, 2131296689, "field 'iv_image'");
    view = finder.findRequiredView(source, 2131297234, "field 'tv_mt_sy'");
    target.tv_mt_sy = finder.castView(view, 2131297234, "field 'tv_mt_sy'");
    // The description mentions both the field and the method because this view is stored and also
    // made clickable. The cast comes first and the listener goes on the same view object.
    view = finder.findRequiredView(source, 2131297305, "field 'tv_to_dl' and method 'onClick'");
    target.tv_to_dl = finder.castView(view, 2131297305, "field 'tv_to_dl'");
    // DebouncingOnClickListener drops rapid repeat taps, so a double tap calls onClick once. Each
    // of the ten listeners forwards the raw view, and onClick picks the action from view.getId().
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, 2131297176, "field 'tv_dl_sy'");
    target.tv_dl_sy = finder.castView(view, 2131297176, "field 'tv_dl_sy'");
    view = finder.findRequiredView(source, 2131296771, "field 'll_dl'");
    target.ll_dl = finder.castView(view, 2131296771, "field 'll_dl'");
    view = finder.findRequiredView(source, 2131296797, "field 'll_mt'");
    target.ll_mt = finder.castView(view, 2131296797, "field 'll_mt'");
    view = finder.findRequiredView(source, 2131296747, "field 'llBottomTabTab3' and method 'onClick'");
    target.llBottomTabTab3 = finder.castView(view, 2131296747, "field 'llBottomTabTab3'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, 2131296798, "field 'll_multi_image'");
    target.ll_multi_image = finder.castView(view, 2131296798, "field 'll_multi_image'");
    view = finder.findRequiredView(source, 2131296779, "field 'll_image'");
    target.ll_image = finder.castView(view, 2131296779, "field 'll_image'");
    view = finder.findRequiredView(source, 2131296826, "field 'll_video'");
    target.ll_video = finder.castView(view, 2131296826, "field 'll_video'");
    view = finder.findRequiredView(source, 2131296824, "field 'll_url'");
    target.ll_url = finder.castView(view, 2131296824, "field 'll_url'");
    view = finder.findRequiredView(source, 2131297318, "field 'tv_url_title'");
    target.tv_url_title = finder.castView(view, 2131297318, "field 'tv_url_title'");
    view = finder.findRequiredView(source, 2131297299, "field 'tv_sy'");
    target.tv_sy = finder.castView(view, 2131297299, "field 'tv_sy'");
    view = finder.findRequiredView(source, 2131296720, "field 'iv_video_image'");
    target.iv_video_image = finder.castView(view, 2131296720, "field 'iv_video_image'");
    view = finder.findRequiredView(source, 2131296704, "field 'iv_play'");
    target.iv_play = finder.castView(view, 2131296704, "field 'iv_play'");
    view = finder.findRequiredView(source, 2131296718, "field 'iv_url_image'");
    target.iv_url_image = finder.castView(view, 2131296718, "field 'iv_url_image'");
    view = finder.findRequiredView(source, 2131296535, "field 'fab1' and method 'onClick'");
    target.fab1 = finder.castView(view, 2131296535, "field 'fab1'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, 2131296536, "field 'fab2' and method 'onClick'");
    target.fab2 = finder.castView(view, 2131296536, "field 'fab2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, 2131296537, "field 'fab3' and method 'onClick'");
    target.fab3 = finder.castView(view, 2131296537, "field 'fab3'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, 2131296538, "field 'fab4' and method 'onClick'");
    target.fab4 = finder.castView(view, 2131296538, "field 'fab4'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, 2131296539, "field 'fab5' and method 'onClick'");
    target.fab5 = finder.castView(view, 2131296539, "field 'fab5'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, 2131296540, "field 'fab6' and method 'onClick'");
    target.fab6 = finder.castView(view, 2131296540, "field 'fab6'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These last two views have no field and are wired only for clicks. For that reason unbind has
    // nothing to clear for them.
    view = finder.findRequiredView(source, 2131296745, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, 2131296746, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Sets to null the 25 fields that bind assigned. Listeners are not removed, but the views they
   * sit on are no longer reachable through the activity.
   */
  @Override
  public void unbind(T target) {
    target.toolbar = null;
    target.gv_images = null;
    target.tv_title = null;
    target.iv_image = null;
    target.tv_mt_sy = null;
    target.tv_to_dl = null;
    target.tv_dl_sy = null;
    target.ll_dl = null;
    target.ll_mt = null;
    target.llBottomTabTab3 = null;
    target.ll_multi_image = null;
    target.ll_image = null;
    target.ll_video = null;
    target.ll_url = null;
    target.tv_url_title = null;
    target.tv_sy = null;
    target.iv_video_image = null;
    target.iv_play = null;
    target.iv_url_image = null;
    target.fab1 = null;
    target.fab2 = null;
    target.fab3 = null;
    target.fab4 = null;
    target.fab5 = null;
    target.fab6 = null;
  }
}
