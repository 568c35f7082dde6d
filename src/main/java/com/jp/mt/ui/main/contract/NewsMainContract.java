/*
 * Contract for the main news screen. It links a Model that loads news channels as an Observable
 * with a Presenter that requests a message count, and the View receives that count as a String.
 */
package com.jp.mt.ui.main.contract;

import android.content.Context;

import com.jaydenxiao.common.base.BaseModel;
import com.jaydenxiao.common.base.BasePresenter;
import com.jaydenxiao.common.base.BaseView;
import com.jp.mt.bean.NewsChannelTable;

import rx.Observable;

import java.util.List;

public interface NewsMainContract {
    interface Model extends BaseModel{
        Observable<List<NewsChannelTable>> lodeMineNewsChannels();
    }
    interface View extends BaseView{
        void returnMessageCount(String msg);
    }
    //相当于Controller
    abstract static class Presenter extends BasePresenter<View, Model> {
        public abstract void getMessageCount(Context context, int userId);
    }
}
