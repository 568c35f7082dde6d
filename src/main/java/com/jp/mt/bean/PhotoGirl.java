package com.jp.mt.bean;

/**
 * Gson target of a news-template endpoint of ApiService; no field is read.
 */
public class PhotoGirl {
}
