package com.jp.mt.ui.main.model;

import com.jp.mt.ui.main.contract.SearchResultContract;
import com.jp.mt.ui.template.bean.ProductCard;

import g.a_2;

import java.util.List;

/**
 * Search results are fetched by SearchResultPresenter over HttpClient, not through this model.
 */
public class SearchResultModel implements SearchResultContract.Model {
    @Override
    public a_2<List<ProductCard>> getTemplateListData(String channelId, String beginTime, int currentCount) {
        return null;
    }
}
