/*
 * Satisfies UserContract.Model; getData ignores its query string, condition and page, and returns
 * null instead of an Observable.
 */
package com.jp.mt.ui.me.model;

import com.jp.mt.ui.me.contract.UserContract;
import com.jp.mt.ui.order.bean.MyOrder;

import rx.Observable;

import java.util.List;

public class UsemrModel implements UserContract.Model {

    @Override
    public Observable<List<MyOrder>> getData(String queryString, String queryCondition, int page) {

        return null;
    }
}
