/*
 * Implements GoodsContract.Model for the goods screen; getTemplateData builds no request and
 * returns null, while GoodsPresenter posts its own HTTP requests.
 */
package com.jp.mt.ui.main.model;

import com.jp.mt.ui.main.contract.GoodsContract;
import com.jp.mt.ui.template.bean.TempletResult;

import rx.Observable;

public class GoodsModel implements GoodsContract.Model {

    @Override
    public Observable<TempletResult> getTemplateData(String channelId, String channelName, int userId) {
        return null;
    }
}
