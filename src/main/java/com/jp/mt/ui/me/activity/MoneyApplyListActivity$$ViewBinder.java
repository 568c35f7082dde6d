/*
 * Connects the list screen's title bar, recycler view, loading tip and refresh layout to the
 * fields of a MoneyApplyListActivity, and routes clicks on the back view to its onClick. Each
 * lookup is required, so a layout that lacks one of these views fails in bind. unbind clears the
 * four fields again.
 */
package com.jp.mt.ui.me.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jaydenxiao.common.commonwidget.LoadingTip;
import com.jaydenxiao.common.commonwidget.NormalTitleBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.jp.mt.R;

public class MoneyApplyListActivity$$ViewBinder<T extends MoneyApplyListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup searches source, which the caller passes in together with the target, and the
    // cast checks the view against the field's type.
    view = finder.findRequiredView(source, 2131296892, "field 'ntb'");
    target.ntb = finder.<NormalTitleBar>castView(view, 2131296892, "field 'ntb'");
    view = finder.findRequiredView(source, 2131296659, "field 'irc'");
    target.irc = finder.<RecyclerView>castView(view, 2131296659, "field 'irc'");
    view = finder.findRequiredView(source, 2131296829, "field 'loadedTip'");
    target.loadedTip = finder.<LoadingTip>castView(view, 2131296829, "field 'loadedTip'");
    view = finder.findRequiredView(source, 2131296951, "field 'refreshLayout'");
    target.refreshLayout = finder.<SmartRefreshLayout>castView(view, 2131296951, "field 'refreshLayout'");
    // Only the click is bound here; the back view is not kept in a field.
    view = finder.findRequiredView(source, R.id.tv_back, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.ntb = null;
    target.irc = null;
    target.loadedTip = null;
    target.refreshLayout = null;
  }
}
