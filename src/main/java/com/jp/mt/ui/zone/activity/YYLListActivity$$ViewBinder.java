/*
 * Connects the activity's views and its back-button handler. bind looks up each required view in
 * source by id, casts it, and stores it in the matching field of target. It also gives the back
 * view a debounced click listener that forwards to target.onClick. unbind then drops the four view
 * references.
 */
package com.jp.mt.ui.zone.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jaydenxiao.common.commonwidget.LoadingTip;
import com.jaydenxiao.common.commonwidget.NormalTitleBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.jp.mt.R;

public class YYLListActivity$$ViewBinder<T extends YYLListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131296659, "field 'irc'");
    target.irc = finder.castView(view, 2131296659, "field 'irc'");
    view = finder.findRequiredView(source, 2131296829, "field 'loadedTip'");
    target.loadedTip = finder.castView(view, 2131296829, "field 'loadedTip'");
    view = finder.findRequiredView(source, 2131296892, "field 'ntb'");
    target.ntb = finder.castView(view, 2131296892, "field 'ntb'");
    view = finder.findRequiredView(source, 2131296951, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, 2131296951, "field 'refreshLayout'");
    // The back view is not stored in a field; it only receives a listener, so unbind has nothing
    // to clear for it.
    view = finder.findRequiredView(source, R.id.tv_back, "method 'onClick'");
    ((android.view.View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the four field references are cleared here; the click listener set on the back view is
    // not removed.
    target.irc = null;
    target.loadedTip = null;
    target.ntb = null;
    target.refreshLayout = null;
  }
}
