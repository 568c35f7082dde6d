/*
 * Model of the template list contract; getTemplateListData returns null for every key, order and
 * page number.
 */
package com.jp.mt.ui.template.model;

import com.jp.mt.ui.template.bean.ProductCard;
import com.jp.mt.ui.template.contract.TemplateListContract;

import rx.Observable;

import java.util.List;

public class TemplateListModel implements TemplateListContract.Model {

    @Override
    public Observable<List<ProductCard>> getTemplateListData(String key, String order, int pageNumber) {
        return null;
    }
}
