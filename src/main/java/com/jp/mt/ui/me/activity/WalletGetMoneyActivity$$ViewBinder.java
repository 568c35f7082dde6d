/*
 * Binds the withdrawal screen's title bar, amount input, balance and error rows, their text views
 * and the two action views from the layout. Taps on the withdraw-all, submit and back views all go
 * to the activity's single onClick, which tells them apart by id. bind has to finish before the
 * activity reads these fields, and unbind nulls the eight bound fields.
 */
package com.jp.mt.ui.me.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jaydenxiao.common.commonwidget.NormalTitleBar;
import com.jp.mt.R;

public class WalletGetMoneyActivity$$ViewBinder<T extends WalletGetMoneyActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.ntb = (com.jaydenxiao.common.commonwidget.NormalTitleBar) finder.castView((View) finder.findRequiredView(source, R.id.ntb, "field 'ntb'"), R.id.ntb, "field 'ntb'");
        target.et_money = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.et_money, "field 'et_money'"), R.id.et_money, "field 'et_money'");
        target.ll_money_remain = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_money_remain, "field 'll_money_remain'"), R.id.ll_money_remain, "field 'll_money_remain'");
        target.ll_money_err = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_money_err, "field 'll_money_err'"), R.id.ll_money_err, "field 'll_money_err'");
        target.tv_remain_money = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_remain_money, "field 'tv_remain_money'"), R.id.tv_remain_money, "field 'tv_remain_money'");
        View view;
        // tv_all_get is both a field and a click target, so the one looked-up view is cast into
        // the field and then given the listener.
        view = finder.findRequiredView(source, R.id.tv_all_get, "field 'tv_all_get' and method 'onClick'");
        target.tv_all_get = (TextView) finder.castView(view, R.id.tv_all_get, "field 'tv_all_get'");
        // The debouncing listener drops taps that arrive in quick succession, as ButterKnife does
        // for every bound click.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tv_err = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_err, "field 'tv_err'"), R.id.tv_err, "field 'tv_err'");
        View view1;
        view1 = finder.findRequiredView(source, R.id.tv_get_money, "field 'tv_get_money' and method 'onClick'");
        target.tv_get_money = (TextView) finder.castView(view1, R.id.tv_get_money, "field 'tv_get_money'");
        // For the submit view this debouncing adds to the activity disabling the view while a
        // request is in flight.
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        View view2;
        // The back view is looked up only for its listener and has no field, so unbind leaves it
        // alone.
        view2 = finder.findRequiredView(source, R.id.tv_back, "method 'onClick'");
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.ntb = null;
        target.et_money = null;
        target.ll_money_remain = null;
        target.ll_money_err = null;
        target.tv_remain_money = null;
        target.tv_all_get = null;
        target.tv_err = null;
        target.tv_get_money = null;
    }
}
