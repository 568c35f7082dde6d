package com.jp.mt.ui.template.bean;

/**
 * The short link of a sale URL (GetShortUrl).
 */
public class ShortUrlResult {
    private String short_url;

    public String getShort_url() {
        return short_url;
    }
}
