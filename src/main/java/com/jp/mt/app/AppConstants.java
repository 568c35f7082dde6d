/*
 * Holds app-wide static values: broadcast action names, intent extra keys, mode and flag numbers,
 * activity request codes, screen sizes written at runtime, and storage directory paths. The
 * directory paths are fixed once, when the class is first loaded, from whether external storage is
 * mounted at that moment. Most fields are non-final, so any code can change them.
 */
package com.jp.mt.app;

import android.os.Environment;

/**
 * 常量
 */

public class AppConstants {

    //种类编码 指明这是app端的
    public static String typeCode                 = "P";
    /**
     * The three modes have the values 1, 2 and 3.
     */
    public static int modeOne = 1;
    public static int modeTwo = 2;
    public static int modeThree = 3;
    /**
     * Page size is 1.
     */
    public static int pageSize = 1;
    //app默认标题
    public static String defaultTitle                   = "";
    //新闻列表置顶广播发送的action
    public static String newsListToTopAction             = "NEWS_LIST_TO_TOP";
    //圈子申请广播发送的action
    public static String zonePublishAddAction            = "ZONE_PUBLISH_ADD";
    //新闻详情 post id值传递 的key
    public static String newsPostIdKey                  = "NEWS_POST_ID";
    //新闻链接
    public static String newsLinkKey                  = "NEWS_LINK";
    //新闻标题
    public static String newsTitleKey                  = "NEWS_TITLE";
    //登录界面的intent code
    public static int requestCodeLogin;
    /**
     * These request codes are not initialised, so like requestCodeLogin and requestCodeCrop they
     * all hold 0 until assigned.
     */
    public static int requestCodeCamera;
    public static int requestCodeGallery;
    public static int requestCodeAddress;
    //剪切图片
    public static int requestCodeCrop;
    //分享列表刷新广播发送的action
    public static String shareListReloadAction            = "SHARE_LIST_RELOAD";
    //我的收藏广播发送的action
    public static String favoriteListReloadAction            = "FAVORITE_LIST_RELOAD";
    //主界面列表刷新
    public static String mainListReloadAction            = "MAIN_LIST_RELOAD";
    //用户信息修改
    public static String userInfoChangeAction            = "USER_INFO_CHANGE";
    //有网络时 发送此广播信号
    public static String networkConnectedAction            = "NET_WORK_CONNECTED";
    /**
     * Broadcast action names; senders and receivers must use the same string for the broadcast to
     * be matched.
     */
    public static String changeOrderTypeAction            = "CHANGE_ORDER_TYPE";
    public static String reloadOrderListAction            = "RELOAD_ORDER_LIST_3";
    public static String reloadAddressListAction            = "RELOAD_ADDRESS_LIST";
    public static String reloadShowListAction            = "RELOAD_SHOW_LIST";
    public static String selectAddressAction            = "SELECT_ADDRESS";
    public static String wxPayResultAction            = "WX_PAY_RESULT";
    public static String wxPayResultSuccessAction            = "WX_PAY_RESULT_SUCCESS";
    public static String wxPayResultFailAction            = "WX_PAY_RESULT_FAIL";
    public static String wxPayResultCancelAction            = "WX_PAY_RESULT_CANCEL";
    //app的数据存储目录
    public static final String rootDir               = getExternalDir() != null ? getExternalDir() + "/com.jp.mt/" : null;
    public static final String accountDir            = rootDir + "account/";
    public static final String videoDir              = rootDir + "video/";
    public static final String imageDir              = rootDir + "image/";
    public static final String tempDir               = rootDir + "temp/";
    public static final String mediaTempDir               = rootDir + "mediaTemp/";
    public static String updateShoppingCartQuantityAction = "UPDATE_SHOPPING_CART_QUANTITY";
    public static String messageCountChangeAction = "MESSAGE_COUNT_CHANGE";
    public static String newProductCountChangeAction = "NEW_PRODUCT_COUNT_CHANGE";
    public static String openProductCommentAction = "OPEN_PRODUCT_COMMENT";
    /**
     * Default flag value is 0.
     */
    public static int defaultFlag = 0;
    public static String deleteTempFoldAction = "DELETE_TEMP_FOLD";
    //屏幕尺寸，MainActivity启动时写入
    public static int screenWidth;
    /**
     * Like screenWidth, these stay 0 until written.
     */
    public static int screenHeight;
    public static int screenWidthDp;
    public static int screenHeightDp;
    public static int contentWidth;
    /**
     * Separate from screenWidth; each is written independently.
     */
    public static int SCREEN_WIDTH;

    /**
     * 获取外部存储卡的路径
     */
    public static String getExternalDir() {
        // Returns null when storage is not mounted, which is how rootDir becomes null.
        return isExternalStorageMounted() ? Environment.getExternalStorageDirectory().toString() : null;
    }

    public static boolean isExternalStorageMounted() {
        // Only MEDIA_MOUNTED counts; a read-only mount is treated as not mounted.
        return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
    }
}
