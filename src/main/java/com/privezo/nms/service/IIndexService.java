/*
 * Declares the Retrofit endpoints behind the home screen: banners, nearby and searched shops, shop
 * and media details, like states, comments, orders, page views, city lists and the app upgrade
 * check. Each method returns an RxJava Observable that emits once the HTTP call completes. Nearly
 * all of them hand back the raw response body as a String, so the caller does the parsing.
 * Query-map methods turn every map entry into a query parameter. Body methods send their object
 * through Retrofit's configured converter.
 */
package com.privezo.nms.service;

import com.privezo.nms.entity.reqbean.ReqOrderBean;
import com.privezo.nms.entity.reqbean.SetCommentBean;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

/**
 * 首页服务类
 */
public interface IIndexService {

    @GET("/new-qms/banner/list")
    Observable<String> getBannerList(@QueryMap HashMap<String,String> params);

    @GET("/new-qms/shop/closerShops")
    Observable<String> getDistance(@QueryMap HashMap<String,String> params);

    @GET("/new-qms/shop/detail")
    Observable<String> getShopDetail(@QueryMap HashMap<String,String> params);

    @GET("/new-qms/good/getList")
    Observable<String> getFoodList(@QueryMap HashMap<String,String> params);

    @GET("/new-qms/shop/search")
    Observable<String> searchShop(@QueryMap Map<String,String> params);

    /*判断媒体文件是否点赞*/
    @GET("/new-qms/media/isLike2Media")
    Observable<String> getMediaStatue(@QueryMap HashMap<String,String> params);

    /*获取媒体文件点赞数量*/
    @GET("/new-qms/like/likeOfRes")
    Observable<String> getLikeNum(@QueryMap Map<String,String> params);

    /*判断店铺是否点赞*/
    @GET("/new-qms/like/queryIsLike")
    Observable<String> getLikeStatue(@QueryMap HashMap<String,String> params);

    /**
     * The sysType value goes out as a single query parameter.
     */
    @GET("/new-qms/common/getUpgradeByType")
    Observable<String> getVersionInfo(@Query("sysType") String sysType);

    @GET
    @Streaming
    Observable<ResponseBody> downloadApk(@Url String url);

    @GET("/new-qms/media/list")
    Observable<String> getMediaList(@QueryMap HashMap<String,String> params);

    @GET("/new-qms/column/list")
    Observable<String> getSkeleton(@QueryMap HashMap<String,String> params);

    @GET("/new-qms/column/refresh")
    Observable<String> getSkeletonRefresh(@QueryMap HashMap<String,String> params);

    /**
     * Takes no parameters and sends a plain GET to the city list path.
     */
    @GET("/new-qms/area/cityList")
    Observable<String> reqCityList();

    @POST("/new-qms/comment/create")
    Observable<String> toComment(@Body SetCommentBean param);

    @POST("/new-qms/order/create")
    Observable<String> toMakeOrder(@Body ReqOrderBean param);

    /**
     * The map is sent as the request body, not as query parameters.
     */
    @POST("/new-qms/pageView/addPageView")
    Observable<String> toAddPageView(@Body HashMap<String,String> param);

    /**
     * Uses the same path as getVideoComment, so only the parameters the caller puts in the map
     * tell shop comments from video comments.
     */
    @GET("/new-qms/comment/listOfRes")
    Observable<String> getShopComment(@QueryMap HashMap<String,String> params);

    @GET("/new-qms/comment/listOfRes")
    Observable<String> getVideoComment(@QueryMap HashMap<String,String> params);
}
