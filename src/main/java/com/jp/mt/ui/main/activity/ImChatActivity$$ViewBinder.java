/*
 * Binds ImChatActivity's chat_layout field to its required view in the source, failing with the
 * quoted description when the id is missing, and clears that field on unbind.
 */
package com.jp.mt.ui.main.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.tencent.qcloud.tim.uikit.modules.chat.ChatLayout;
import com.jp.mt.R;

public class ImChatActivity$$ViewBinder<T extends ImChatActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.chat_layout, "field 'chat_layout'");
        target.chat_layout = finder.castView(view, R.id.chat_layout, "field 'chat_layout'");
    }

    @Override
    public void unbind(T target) {
        target.chat_layout = null;
    }
}
