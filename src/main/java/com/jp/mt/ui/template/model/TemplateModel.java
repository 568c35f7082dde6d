/*
 * Model of the template contract; getTemplateData returns null for every key, order and page
 * number.
 */
package com.jp.mt.ui.template.model;

import com.jp.mt.ui.template.bean.TempletResult;
import com.jp.mt.ui.template.contract.TemplateContract;

import rx.Observable;

public class TemplateModel implements TemplateContract.Model {

    @Override
    public Observable<TempletResult> getTemplateData(String key, String order, int pageNumber) {
        return null;
    }
}
