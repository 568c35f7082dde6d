/*
 * Connects PayCompleteActivity to its layout. bind looks up each required view by id, casts it
 * into the target's field, and routes the back and complete buttons to the target's onClick
 * through debouncing listeners that ignore rapid repeat clicks. unbind clears the six view fields
 * but leaves the click listeners in place. A missing id or a view of the wrong type fails during
 * bind, and the quoted description names the field or method.
 */
package com.jp.mt.ui.me.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jaydenxiao.common.commonwidget.NormalTitleBar;
import com.jp.mt.R;

public class PayCompleteActivity$$ViewBinder<T extends PayCompleteActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.ntb, "field 'ntb'");
        target.ntb = finder.castView(view, R.id.ntb, "field 'ntb'");
        view = (View) finder.findRequiredView(source, R.id.iv_image, "field 'iv_image'");
        target.iv_image = finder.castView(view, R.id.iv_image, "field 'iv_image'");
        view = (View) finder.findRequiredView(source, R.id.tv_amount, "field 'tv_amount'");
        target.tv_amount = finder.castView(view, R.id.tv_amount, "field 'tv_amount'");
        view = (View) finder.findRequiredView(source, R.id.tv_pay_type, "field 'tv_pay_type'");
        target.tv_pay_type = finder.castView(view, R.id.tv_pay_type, "field 'tv_pay_type'");
        view = (View) finder.findRequiredView(source, R.id.tv_pay_result, "field 'tv_pay_result'");
        target.tv_pay_result = finder.castView(view, R.id.tv_pay_result, "field 'tv_pay_result'");
        view = (View) finder.findRequiredView(source, R.id.rv_tuijian, "field 'rv_tuijian'");
        target.rv_tuijian = finder.castView(view, R.id.rv_tuijian, "field 'rv_tuijian'");
        // tv_back and tv_complete have no fields; they appear here only as click sources, so
        // unbind has nothing to clear for them.
        view = (View) finder.findRequiredView(source, R.id.tv_back, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Both buttons share one onClick, which tells them apart by view id.
        view = (View) finder.findRequiredView(source, R.id.tv_complete, "method 'onClick'");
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
        target.iv_image = null;
        target.tv_amount = null;
        target.tv_pay_type = null;
        target.tv_pay_result = null;
        target.rv_tuijian = null;
    }
}
