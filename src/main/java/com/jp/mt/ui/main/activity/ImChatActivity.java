/*
 * Screen that opens a one-to-one chat in the chat kit's ChatLayout. The conversation id and title
 * come from the id and name extras that startAction puts in the intent. initView gives the layout
 * its defaults, hands it a single-chat ChatInfo and then adjusts its title bar icons.
 */
package com.jp.mt.ui.main.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import butterknife.Bind;
import butterknife.OnClick;

import com.jaydenxiao.common.base.BaseActivity;
import com.jp.mt.util.StatusBarUtils;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.qcloud.tim.uikit.modules.chat.ChatLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.jp.mt.R;

public class ImChatActivity extends BaseActivity implements View.OnClickListener {
    @Bind(R.id.chat_layout)
    ChatLayout chat_layout;

    /**
     * The intent from createIntent carries no id or name, so initView reads null for both when
     * building the chat info.
     */
    public static Intent createIntent(Context context) {
        return new Intent(context, ImChatActivity.class);
    }

    public static void startAction(Context context, String id, String name) {
        Intent mIntent = new Intent(context, ImChatActivity.class);
        mIntent.putExtra("id", id);
        mIntent.putExtra("name", name);
        context.startActivity(mIntent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_im_chat;
    }

    @Override
    public void initPresenter() {
    }

    @Override
    public void initView() {
        // The status bar is set to white by two routes: the utility class and the base activity's
        // own setter.
        StatusBarUtils.setStatusBarColor(this,getResources().getColor(R.color.colorWhite),0);
        SetStatusBarColor(getResources().getColor(R.color.colorWhite));
        chat_layout.initDefault();
        String id = getIntent().getStringExtra("id");
        String name = getIntent().getStringExtra("name");

        ChatInfo chatInfo = new ChatInfo();
        chatInfo.setType(TIMConversationType.C2C);//会话类型：单聊
        chatInfo.setId(id);//会话 id
        chatInfo.setChatName(name);//会话标题
        chat_layout.setChatInfo(chatInfo);//初始化聊天页面

        chat_layout.getTitleBar().setLeftIcon(R.drawable.icon_back);
        // Only the left back icon stays visible, because the chat title bar's right icon is
        // hidden.
        chat_layout.getTitleBar().getRightIcon().setVisibility(View.GONE);
    }

    @Override
    @OnClick({})
    public void onClick(View view) {
        switch (view.getId()) {

        }
    }
}
