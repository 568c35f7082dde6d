/*
 * Connects the image viewer's layout to its activity. It looks up the floating menu and three
 * action buttons and stores them in the activity's fields. Clicks on five buttons all go to the
 * activity's single onClick, which tells them apart by view id. bind must run before those fields
 * are used, and unbind clears only the four stored fields.
 */
package com.jp.mt.ui.main.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;
import com.jp.mt.R;

public class ShowImagePagerActivity$$ViewBinder<T extends ShowImagePagerActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // findRequiredView fails with the quoted description if the layout lacks the id, so a missing
    // view shows up at bind time instead of as a null field later.
    target.menu = finder.castView((View) finder.findRequiredView(source, R.id.menu, "field 'menu'"), R.id.menu, "field 'menu'");
    View view;
    view = finder.findRequiredView(source, R.id.fab_goods, "field 'fab_goods' and method 'onClick'");
    target.fab_goods = finder.castView(view, R.id.fab_goods, "field 'fab_goods'");
    // Each listener is a debouncing one, so a second tap that arrives before the first click's
    // handling is released is dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.fab_del, "field 'fab_del' and method 'onClick'");
    target.fab_del = finder.castView(view, R.id.fab_del, "field 'fab_del'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.fab_up, "field 'fab_up' and method 'onClick'");
    target.fab_up = finder.castView(view, R.id.fab_up, "field 'fab_up'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // This button and the next only get a click listener; no field holds them, so unbind has
    // nothing of theirs to clear.
    view = finder.findRequiredView(source, R.id.fab_wechat, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.fab_wxfriend, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.menu = null;
    target.fab_goods = null;
    target.fab_del = null;
    target.fab_up = null;
  }
}
