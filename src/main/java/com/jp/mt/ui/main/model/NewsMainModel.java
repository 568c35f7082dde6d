package com.jp.mt.ui.main.model;

import com.jaydenxiao.common.a.c_2;
import com.jaydenxiao.common.baseapp.BaseApplication;
import com.jaydenxiao.common.commonutils.ACache;
import com.jp.mt.bean.NewsChannelTable;
import com.jp.mt.storage.ChannelLoader;
import com.jp.mt.ui.main.contract.NewsMainContract;

import g.a_2;
import g.g_2;

import java.util.ArrayList;
import java.util.List;

public class NewsMainModel implements NewsMainContract.Model {
    @Override
    public a_2<List<NewsChannelTable>> lodeMineNewsChannels() {
        return a_2.a(new a_2.d_2<List<NewsChannelTable>>() {
            @Override
            public void call(g_2<? super List<NewsChannelTable>> subscriber) {
                // the cached list is read but always replaced by the loaded channels
                List<NewsChannelTable> channelList = (ArrayList<NewsChannelTable>) ACache.get(BaseApplication.a()).getAsObject("CHANNEL_MINE");
                // The loaded channels are written back under CHANNEL_MINE. The cache therefore
                // always holds the latest loader result.
                channelList = (ArrayList<NewsChannelTable>) ChannelLoader.loadChannels();
                // This key must match the one used for the read above.
                ACache.get(BaseApplication.a()).put("CHANNEL_MINE", (ArrayList<NewsChannelTable>) channelList);
                // Emits one channel list and then completes.
                subscriber.onNext(channelList);
                subscriber.onCompleted();
            }
        })
                .a(c_2.<List<NewsChannelTable>>a());
    }
}
