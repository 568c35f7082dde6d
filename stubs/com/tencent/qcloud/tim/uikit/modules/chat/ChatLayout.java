// Stand-in for the unserved Tencent TUIKit (not rebuilt): the chat screen shows its title bar and a notice that chat is unavailable; it sends and receives nothing.
package com.tencent.qcloud.tim.uikit.modules.chat;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.qcloud.tim.uikit.component.TitleBarLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;

public class ChatLayout extends LinearLayout {
    private final TitleBarLayout titleBar;
    private final TextView notice;

    public ChatLayout(Context context) {
        this(context, null);
    }

    public ChatLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        titleBar = new TitleBarLayout(context);
        addView(titleBar, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        notice = new TextView(context);
        notice.setGravity(Gravity.CENTER);
        addView(notice, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
    }

    /** Sets up the default look: here, the "unavailable" notice. */
    public void initDefault() {
        notice.setText("聊天服务暂不可用");
    }

    public void setChatInfo(ChatInfo chatInfo) {
        titleBar.setTitle(chatInfo.getChatName());
    }

    public TitleBarLayout getTitleBar() {
        return titleBar;
    }
}
