/*
 * Builds the news channel list from two app string resources, one of display names and one of
 * column codes. It pairs them by position and returns the channels in resource order, each with an
 * id that ChannelUtils derives from its code.
 */
package com.jp.mt.storage;

import com.jaydenxiao.common.baseapp.BaseApplication;
import com.jp.mt.R;
import com.jp.mt.api.ChannelUtils;
import com.jp.mt.bean.NewsChannelTable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ChannelLoader {

    /**
     *  加载本地数据
     * */
    public static List<NewsChannelTable> loadChannels() {
        List<String> allChannels = Arrays.asList(BaseApplication.getAppContext().getResources().getStringArray(R.array.news_channel_all));
        List<String> allChannelsCode = Arrays.asList(BaseApplication.getAppContext().getResources().getStringArray(R.array.news_channel_columnId));
        List<NewsChannelTable> objects = new ArrayList<>();
        for (int i = 0; i < allChannels.size(); i++) {
            // The code array must have at least as many entries as the name array, or get(i)
            // throws. The fourth argument is true only for indices 0 to 5, the first six channels.
            // i records each channel's position, and the last argument is true for every channel.
            NewsChannelTable channel = new NewsChannelTable(allChannels.get(i), allChannelsCode.get(i), ChannelUtils.getChannelId(allChannelsCode.get(i)), i <= 5, i, true);
            objects.add(channel);
        }
        return objects;
    }
}
