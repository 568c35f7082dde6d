package com.jp.mt.api;

/**
 * Settings filled in at run time: the COS upload and IM parameters that GetAppVersion returns
 * (MainActivity), and the IM SDK app id that AppApplication.initTUIKit passes to the SDK.
 */
public class ChannelUtils {
    public static String cosId;
    public static String cosKey;
    public static String cosBucket;
    public static String cosSaveDir;
    public static String goodsCosSaveDir;
    public static String imHost;
    public static int imAppId;
    public static int imSdkAppId;

    /**
     * The channel type of a news column: the {type} path segment of ApiService.getNewsList.
     */
    public static String getChannelId(String columnId) {
        return "list";
    }
}
