/*
 * Binds WalletActivity's title bar, refresh list, loading tip, input box and send icon from the
 * inflated layout, and routes taps on the back view to the activity's onClick. bind must run
 * before the activity touches these fields, and unbind clears them afterward.
 */
package com.jp.mt.ui.me.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.aspsine.irecyclerview.IRecyclerView;
import com.jaydenxiao.common.commonwidget.LoadingTip;
import com.jaydenxiao.common.commonwidget.NormalTitleBar;
import com.jp.mt.R;

public class WalletActivity$$ViewBinder<T extends WalletActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // Each lookup goes through findRequiredView, which fails with the quoted field description
        // when the layout lacks the id; castView then checks the view's type.
        target.ntb = (com.jaydenxiao.common.commonwidget.NormalTitleBar) finder.castView((View) finder.findRequiredView(source, R.id.ntb, "field 'ntb'"), R.id.ntb, "field 'ntb'");
        target.irc = (com.aspsine.irecyclerview.IRecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.irc, "field 'irc'"), R.id.irc, "field 'irc'");
        target.loadedTip = (com.jaydenxiao.common.commonwidget.LoadingTip) finder.castView((View) finder.findRequiredView(source, R.id.loadedTip, "field 'loadedTip'"), R.id.loadedTip, "field 'loadedTip'");
        target.circleEt = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.circle_et, "field 'circleEt'"), R.id.circle_et, "field 'circleEt'");
        target.sendIv = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.send_iv, "field 'sendIv'"), R.id.send_iv, "field 'sendIv'");
        View view;
        view = finder.findRequiredView(source, R.id.tv_back, "method 'onClick'");
        // The back view has no field and only gets its debounced listener, so unbind has nothing
        // to clear for it.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.ntb = null;
        target.irc = null;
        target.loadedTip = null;
        target.circleEt = null;
        target.sendIv = null;
    }
}
