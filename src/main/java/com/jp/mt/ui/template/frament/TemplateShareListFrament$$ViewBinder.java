/*
 * Binds the irc and loadedTip views of a TemplateShareListFrament by id, failing if either is
 * missing from the layout. unbind clears both fields.
 */
package com.jp.mt.ui.template.frament;

import butterknife.ButterKnife;

import com.jp.mt.R;

public class TemplateShareListFrament$$ViewBinder<T extends TemplateShareListFrament> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    target.irc = finder.castView(finder.findRequiredView(source, R.id.irc, "field 'irc'"), R.id.irc, "field 'irc'");
    target.loadedTip = finder.castView(finder.findRequiredView(source, R.id.loadedTip, "field 'loadedTip'"), R.id.loadedTip, "field 'loadedTip'");
  }

  @Override public void unbind(T target) {
    target.irc = null;
    target.loadedTip = null;
  }
}
