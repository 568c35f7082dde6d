/*
 * Produces the user's news channel list as a one-shot observable. When subscribed, it loads the
 * channels, stores them in ACache under CHANNEL_MINE, emits the list once and completes. The work
 * sits inside Observable.create, so nothing is loaded until a subscriber arrives, and the io_main
 * transformer is applied to the result.
 */
package com.jp.mt.ui.main.model;

import com.jaydenxiao.common.baserx.RxSchedulers;
import com.jaydenxiao.common.baseapp.BaseApplication;
import com.jaydenxiao.common.commonutils.ACache;
import com.jp.mt.bean.NewsChannelTable;
import com.jp.mt.storage.ChannelLoader;
import com.jp.mt.ui.main.contract.NewsMainContract;

import rx.Observable;
import rx.Subscriber;

import java.util.ArrayList;
import java.util.List;

public class NewsMainModel implements NewsMainContract.Model {
    @Override
    public Observable<List<NewsChannelTable>> lodeMineNewsChannels() {
        return Observable.create(new Observable.OnSubscribe<List<NewsChannelTable>>() {
            @Override
            public void call(Subscriber<? super List<NewsChannelTable>> subscriber) {
                // the cached list is read but always replaced by the loaded channels
                List<NewsChannelTable> channelList = (ArrayList<NewsChannelTable>) ACache.get(BaseApplication.getAppContext()).getAsObject("CHANNEL_MINE");
                // The cast needs loadChannels to return an ArrayList; any other List type throws
                // ClassCastException here.
                channelList = (ArrayList<NewsChannelTable>) ChannelLoader.loadChannels();
                // Writing back under the same CHANNEL_MINE key leaves this fresh list in the cache
                // for the next read.
                ACache.get(BaseApplication.getAppContext()).put("CHANNEL_MINE", (ArrayList<NewsChannelTable>) channelList);
                subscriber.onNext(channelList);
                // onCompleted follows the single onNext, so each subscription gets exactly one
                // list.
                subscriber.onCompleted();
            }
        })
                .compose(RxSchedulers.<List<NewsChannelTable>>io_main());
    }
}
