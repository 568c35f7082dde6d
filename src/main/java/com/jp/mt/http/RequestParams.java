package com.jp.mt.http;

import java.util.ArrayList;
import java.util.List;

/**
 * The form fields of one backend request, in the order they were put.
 */
public class RequestParams {
    private final List<StringPair> params = new ArrayList<StringPair>();

    public void put(String key, String value) {
        StringPair pair = new StringPair();
        pair.key = key;
        pair.value = value;
        params.add(pair);
    }

    List<StringPair> getParams() {
        return params;
    }
}
