/*
 * Binds TSLinkFragment's four view fields from a layout source through ButterKnife's Finder, and
 * sends clicks on the image and on the edit label to the fragment's onClick. unbind clears the
 * same four fields, so the fragment stops holding the views.
 */
package com.jp.mt.ui.template.frament;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jp.mt.R;

public class TSLinkFragment$$ViewBinder<T extends TSLinkFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the source has no view with this id, so every view listed here
    // must exist in the layout; the quoted text names the field and the method in that error.
    view = finder.findRequiredView(source, 2131296689, "field 'iv_image' and method 'onClick'");
    target.iv_image = finder.castView(view, 2131296689, "field 'iv_image'");
    // DebouncingOnClickListener ignores clicks that come too close together, so a burst of rapid
    // taps reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tv_title = finder.castView(finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'"), R.id.tv_title, "field 'tv_title'");
    // The edit label is bound the same way as the image: one lookup feeds both the field and the
    // click listener.
    view = finder.findRequiredView(source, 2131297179, "field 'tv_edit' and method 'onClick'");
    target.tv_edit = finder.castView(view, 2131297179, "field 'tv_edit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.et_title = finder.castView(finder.findRequiredView(source, 2131296527, "field 'et_title'"), 2131296527, "field 'et_title'");
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields drops the references to the views once the fragment's view tree goes
    // away.
    target.iv_image = null;
    target.tv_title = null;
    target.tv_edit = null;
    target.et_title = null;
  }
}
