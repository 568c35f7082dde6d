/*
 * Connects AddYYLActivity's view fields to its layout. bind looks each view up by numeric id
 * through the Finder, casts it into the target field, and attaches debounced click listeners to
 * two views; both listeners forward to the activity's onClick, which tells them apart by view id.
 * unbind clears the nine bound fields so the activity stops referencing its views.
 */
package com.jp.mt.ui.zone.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jaydenxiao.common.commonwidget.NormalTitleBar;
import com.kyleduo.switchbutton.SwitchButton;
import com.jp.mt.R;

public class AddYYLActivity$$ViewBinder<T extends AddYYLActivity> implements ButterKnife.ViewBinder<T> {
	@Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		// findRequiredView throws when the view is absent, and the message names the field, so a
		// layout lacking any of these ids fails at bind time rather than later as a null field.
		view = finder.findRequiredView(source, 2131297100, "field 'toolbar'");
		target.toolbar = finder.castView(view, 2131297100, "field 'toolbar'");
		view = finder.findRequiredView(source, 2131297039, "field 'spinner'");
		target.spinner = finder.castView(view, 2131297039, "field 'spinner'");
		view = finder.findRequiredView(source, 2131297330, "field 'txt_actName'");
		target.txt_actName = finder.castView(view, 2131297330, "field 'txt_actName'");
		view = finder.findRequiredView(source, 2131297331, "field 'txt_actNum'");
		target.txt_actNum = finder.castView(view, 2131297331, "field 'txt_actNum'");
		view = finder.findRequiredView(source, 2131297333, "field 'txt_message'");
		target.txt_message = finder.castView(view, 2131297333, "field 'txt_message'");
		view = finder.findRequiredView(source, 2131297000, "field 'sb_share_more'");
		target.sb_share_more = finder.castView(view, 2131297000, "field 'sb_share_more'");
		view = finder.findRequiredView(source, 2131296999, "field 'sb_no_share'");
		target.sb_no_share = finder.castView(view, 2131296999, "field 'sb_no_share'");
		view = finder.findRequiredView(source, 2131296990, "field 'rv_fl_list'");
		target.rv_fl_list = finder.castView(view, 2131296990, "field 'rv_fl_list'");
		view = finder.findRequiredView(source, 2131297174, "field 'tv_desc'");
		target.tv_desc = finder.castView(view, 2131297174, "field 'tv_desc'");
		view = finder.findRequiredView(source, R.id.tv_back, "method 'onClick'");
		// DebouncingOnClickListener ignores repeat clicks that arrive in quick succession, so a
		// rapid double tap reaches onClick once.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(
				View v) {
				target.onClick(v);
			}
		});
		view = finder.findRequiredView(source, 2131297143, "method 'onClick'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(
				View v) {
				target.onClick(v);
			}
		});
	}

	/**
	 * Only the fields are cleared; the click listeners stay attached to their views.
	 */
	@Override public void unbind(T target) {
		target.toolbar = null;
		target.spinner = null;
		target.txt_actName = null;
		target.txt_actNum = null;
		target.txt_message = null;
		target.sb_share_more = null;
		target.sb_no_share = null;
		target.rv_fl_list = null;
		target.tv_desc = null;
	}
}
