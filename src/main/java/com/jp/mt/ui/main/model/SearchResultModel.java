/*
 * Implements SearchResultContract.Model; its template-list method takes a channel, begin time and
 * count but builds no request and returns null.
 */
package com.jp.mt.ui.main.model;

import com.jp.mt.ui.main.contract.SearchResultContract;
import com.jp.mt.ui.template.bean.ProductCard;

import rx.Observable;

import java.util.List;

public class SearchResultModel implements SearchResultContract.Model {
    @Override
    public Observable<List<ProductCard>> getTemplateListData(String channelId, String beginTime, int currentCount) {
        return null;
    }
}
