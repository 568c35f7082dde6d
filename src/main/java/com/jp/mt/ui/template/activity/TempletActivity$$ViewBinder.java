/*
 * Connects the activity's views to its fields, and its clicks to its onClick, for ButterKnife.
 * bind looks up each required view in source by its id, casts it to the field's declared type and
 * stores it on target. For the click ids it also installs a debouncing listener that passes the
 * view on to target.onClick. unbind sets the stored fields back to null, so bind must run before
 * the activity reads any of them, and they are null again after unbind.
 */
package com.jp.mt.ui.template.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jp.mt.R;

public class TempletActivity$$ViewBinder<T extends TempletActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * The local view is reused for each lookup, and the anonymous listeners capture target, which
     * is why the parameter is final.
     */
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView reports a missing view using the quoted description, so the layout
        // given as source has to contain every id looked up here.
        view = finder.findRequiredView(source, 2131297100, "field 'toolbar'");
        target.toolbar = finder.castView(view, 2131297100, "field 'toolbar'");
        view = finder.findRequiredView(source, 2131296993, "field 'rv_template_list'");
        target.rv_template_list = finder.castView(view, 2131296993, "field 'rv_template_list'");
        view = finder.findRequiredView(source, 2131296792, "field 'll_mode'");
        target.ll_mode = finder.castView(view, 2131296792, "field 'll_mode'");
        view = finder.findRequiredView(source, 2131296813, "field 'll_share_content'");
        target.ll_share_content = finder.castView(view, 2131296813, "field 'll_share_content'");
        view = finder.findRequiredView(source, 2131297191, "field 'tv_fold'");
        target.tv_fold = finder.castView(view, 2131297191, "field 'tv_fold'");
        view = finder.findRequiredView(source, 2131296991, "field 'rv_mode'");
        target.rv_mode = finder.castView(view, 2131296991, "field 'rv_mode'");
        view = finder.findRequiredView(source, 2131296515, "field 'et_content'");
        target.et_content = finder.castView(view, 2131296515, "field 'et_content'");
        // The description names both the field and the method because this view is stored and also
        // wired for clicks.
        view = finder.findRequiredView(source, 2131297285, "field 'tv_share' and method 'onClick'");
        target.tv_share = finder.castView(view, 2131297285, "field 'tv_share'");
        // The debouncing base class drops a click that arrives before the previous one has been
        // handled, so a quick double tap on this view starts one share, not two.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, 2131296998, "field 'sb_image_font'");
        target.sb_image_font = finder.castView(view, 2131296998, "field 'sb_image_font'");
        view = finder.findRequiredView(source, 2131297290, "field 'tv_show_font'");
        target.tv_show_font = finder.castView(view, 2131297290, "field 'tv_show_font'");
        view = finder.findRequiredView(source, 2131296772, "field 'll_download' and method 'onClick'");
        target.ll_download = finder.castView(view, 2131296772, "field 'll_download'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, 2131297289, "field 'tv_short_url'");
        target.tv_short_url = finder.castView(view, 2131297289, "field 'tv_short_url'");
        view = finder.findRequiredView(source, 2131297229, "field 'tv_mode_source'");
        target.tv_mode_source = finder.castView(view, 2131297229, "field 'tv_mode_source'");
        // These are click-only views: no field keeps them, which is why unbind has nothing to
        // clear for them.
        view = finder.findRequiredView(source, 2131296773, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_back, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, 2131296675, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, 2131297162, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, 2131297163, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only the fields are cleared; the click listeners set in bind stay on their views and
        // still hold target.
        target.toolbar = null;
        target.rv_template_list = null;
        target.ll_mode = null;
        target.ll_share_content = null;
        target.tv_fold = null;
        target.rv_mode = null;
        target.et_content = null;
        target.tv_share = null;
        target.sb_image_font = null;
        target.tv_show_font = null;
        target.ll_download = null;
        target.tv_short_url = null;
        target.tv_mode_source = null;
    }
}
