package com.jp.mt.api;

import com.jp.mt.bean.BaseResult;
import com.jp.mt.bean.GirlData;
import com.jp.mt.bean.NewsDetail;
import com.jp.mt.bean.NewsSummary;
import com.jp.mt.bean.VideoData;
import com.jp.mt.ui.main.bean.ImUser;

import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Url;
import rx.Observable;

/**
 * API服务类
 */
public interface ApiService {

    /**
     * 获取美女图片
     *
     * @param number 获取的数量
     * @param page   页码
     */
    @GET("data/福利/{size}/{page}")
    Observable<GirlData> getGirlData(@Header("Cache-Control") String cacheControl, @Path("size") int number, @Path("page") int page);

    /**
     * 获取新闻详情
     *
     * @param cacheControl 缓存时间
     * @param postId       新闻实体id
     */
    @GET("nc/article/{postId}/full.html")
    Observable<Map<String, NewsDetail>> getNewsDetail(@Header("Cache-Control") String cacheControl,
                                                    @Path("postId") String postId);

    /**
     * 获取视频列表
     *
     * @param cacheControl 缓存时间
     * @param type         顶部导航栏类型
     * @param startPage    页面
     */
    @GET("nc/video/list/{type}/n/{startPage}-10.html")
    Observable<Map<String, List<VideoData>>> getVideoList(@Header("Cache-Control") String cacheControl,
                                                         @Path("type") String type, @Path("startPage") int startPage);

    /**
     * 获取新闻列表
     *
     * @param cacheControl 缓存时间
     * @param type         顶部导航栏类型
     * @param id           类型id
     * @param startPage    页面
     */
    @GET("nc/article/{type}/{id}/{startPage}-20.html")
    Observable<Map<String, List<NewsSummary>>> getNewsList(@Header("Cache-Control") String cacheControl,
                                                         @Path("type") String type,
                                                         @Path("id") String id,
                                                         @Path("startPage") int startPage
    );

    // -----------获取登录全息------------
    /**
     * 获取登录全息
     * @param cacheControl 缓存时间
     * @param action action
     * @param userAccount userAccount
     * @param userPassword userPassword
     */
    @FormUrlEncoded
    @POST("im/IMdata.ashx")
    Observable<BaseResult<ImUser>> login(@Header("Cache-Control") String cacheControl,
                                       @Field("action") String action,
                                       @Field("userAccount") String userAccount,
                                       @Field("userPassword") String userPassword,
                                  @Field("companyNumber") String companyNumber
    );

    // -----------注册用户------------
    /**
     * 注册用户
     * @param cacheControl 缓存时间
     * @param action action
     * @param userNickname userNickname
     * @param userAccount userAccount
     * @param userPassword userPassword
     */
    @FormUrlEncoded
    @POST("im/IMdata.ashx")
    Observable<BaseResult> registerUser(@Header("Cache-Control") String cacheControl,
                                   @Field("action") String action,
                                   @Field("userNickname") String userNickname,
                                   @Field("userAccount") String userAccount,
                                   @Field("userPassword") String userPassword,
                                   @Field("companyNumber") String companyNumber,
                                   @Field("extUserId") String extUserId
    );

    /**
     * 访问url地址
     * <p>
     * 请求全路径写法
     *
     * @param cacheControl 缓存时间
     * @param url          网址
     */
    @GET
    Observable<ResponseBody> fetchUrl(@Header("Cache-Control") String cacheControl, @Url String url);
}
