/*
 * Connects an OrderFragment to its inflated layout: bind looks up three required views by ID in
 * source, casts them into the fragment's tabLayout, viewPager and rl_main fields, and routes
 * clicks on one more view to the fragment's onClick; unbind clears the three fields again.
 */
package com.jp.mt.ui.order.frament;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.flyco.tablayout.SegmentTabLayout;

public class OrderFragment$$ViewBinder<T extends OrderFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131297092, "field 'tabLayout'");
    target.tabLayout = finder.castView(view, 2131297092, "field 'tabLayout'");
    view = finder.findRequiredView(source, 2131297368, "field 'viewPager'");
    target.viewPager = finder.castView(view, 2131297368, "field 'viewPager'");
    view = finder.findRequiredView(source, 2131296977, "field 'rl_main'");
    target.rl_main = finder.castView(view, 2131296977, "field 'rl_main'");
    // The click view is only looked up here, not stored in a field, so unbind clears nothing for
    // it and its listener stays on the view.
    view = finder.findRequiredView(source, 2131296711, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.tabLayout = null;
    target.viewPager = null;
    target.rl_main = null;
  }
}
