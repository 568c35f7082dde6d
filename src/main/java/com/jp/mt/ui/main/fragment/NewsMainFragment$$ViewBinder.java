/*
 * Binds the fragment's layout views into its fields and clears them again, following the
 * ButterKnife ViewBinder contract. bind looks up each view by id in the source, casts it to the
 * field's type and assigns it. unbind sets the same twelve fields back to null. bind has to run
 * once the layout exists and before the fragment reads any bound field, and after unbind those
 * fields are null.
 */
package com.jp.mt.ui.main.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jp.mt.R;

public class NewsMainFragment$$ViewBinder<T extends NewsMainFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each findRequiredView fails with the quoted description when the id is absent from the
        // source, so every listed view must exist in the layout; the local view is reused for
        // every lookup.
        view = (View) finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
        target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
        view = (View) finder.findRequiredView(source, R.id.tabs, "field 'tabs'");
        target.tabs = finder.castView(view, R.id.tabs, "field 'tabs'");
        view = (View) finder.findRequiredView(source, R.id.add_channel_iv, "field 'addChannelIv' and method 'clickAdd'");
        target.addChannelIv = finder.castView(view, R.id.add_channel_iv, "field 'addChannelIv'");
        // Only the add-channel view gets a click handler here; the debouncing listener drops rapid
        // repeat taps, then calls clickAdd on the fragment.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickAdd();
            }
        });
        view = (View) finder.findRequiredView(source, R.id.viewpager, "field 'viewPager'");
        target.viewPager = finder.castView(view, R.id.viewpager, "field 'viewPager'");
        view = (View) finder.findRequiredView(source, R.id.fab, "field 'fab'");
        target.fab = finder.castView(view, R.id.fab, "field 'fab'");
        view = (View) finder.findRequiredView(source, R.id.abl_bar, "field 'abl_bar'");
        target.abl_bar = finder.castView(view, R.id.abl_bar, "field 'abl_bar'");
        view = (View) finder.findRequiredView(source, R.id.ll_menu, "field 'll_menu'");
        target.ll_menu = finder.castView(view, R.id.ll_menu, "field 'll_menu'");
        view = (View) finder.findRequiredView(source, R.id.tv_copy, "field 'tv_copy'");
        target.tv_copy = finder.castView(view, R.id.tv_copy, "field 'tv_copy'");
        view = (View) finder.findRequiredView(source, R.id.tv_copy_link, "field 'tv_copy_link'");
        target.tv_copy_link = finder.castView(view, R.id.tv_copy_link, "field 'tv_copy_link'");
        view = (View) finder.findRequiredView(source, R.id.tv_download, "field 'tv_download'");
        target.tv_download = finder.castView(view, R.id.tv_download, "field 'tv_download'");
        view = (View) finder.findRequiredView(source, R.id.tv_line1, "field 'tv_line1'");
        target.tv_line1 = finder.castView(view, R.id.tv_line1, "field 'tv_line1'");
        view = (View) finder.findRequiredView(source, R.id.tv_line2, "field 'tv_line2'");
        target.tv_line2 = finder.castView(view, R.id.tv_line2, "field 'tv_line2'");
    }

    @Override
    public void unbind(T target) {
        // Nulling the fields drops the fragment's references to views of a layout being torn down;
        // the click listener set in bind is left on its view.
        target.toolbar = null;
        target.tabs = null;
        target.addChannelIv = null;
        target.viewPager = null;
        target.fab = null;
        target.abl_bar = null;
        target.ll_menu = null;
        target.tv_copy = null;
        target.tv_copy_link = null;
        target.tv_download = null;
        target.tv_line1 = null;
        target.tv_line2 = null;
    }
}
