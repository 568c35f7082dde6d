// Stand-in for the unserved Tencent TUIKit (not rebuilt): who a chat is with.
package com.tencent.qcloud.tim.uikit.modules.chat.base;

import com.tencent.imsdk.TIMConversationType;

public class ChatInfo {
    private String id;
    private String chatName;
    private TIMConversationType type;

    public void setId(String id) {
        this.id = id;
    }

    public void setChatName(String chatName) {
        this.chatName = chatName;
    }

    public String getChatName() {
        return chatName;
    }

    public void setType(TIMConversationType type) {
        this.type = type;
    }
}
