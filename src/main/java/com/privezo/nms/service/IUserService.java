/*
 * Declares the Retrofit endpoints for the user account: login, profile updates, statistics, likes,
 * orders and refunds, comments, upload credentials, SMS codes, passwords and WeChat login. login
 * and genSMSCode emit typed response beans built by Retrofit's converter, while every other method
 * emits the raw body as a String for the caller to parse. genSMSCode is the only path under
 * /api-customer rather than /new-qms, but all paths resolve against the same base URL given to
 * Retrofit. Paged lists take pageSize and page as int query parameters. User ids are passed as
 * String and order ids as int.
 */
package com.privezo.nms.service;

import com.privezo.nms.entity.reqbean.GetPayInfoRespBean;
import com.privezo.nms.entity.reqbean.LikeOrCancelReqBean;
import com.privezo.nms.entity.reqbean.LoginByWxReqBean;
import com.privezo.nms.entity.reqbean.LoginReqBean;
import com.privezo.nms.entity.reqbean.RefundOrderReqBean;
import com.privezo.nms.entity.reqbean.SetPasswordByCodeReqBean;
import com.privezo.nms.entity.reqbean.SetPasswordByOldReqBean;
import com.privezo.nms.entity.reqbean.UpdateUserInfoReqBean;
import com.privezo.nms.entity.resbean.LoginRespBean;
import com.privezo.nms.entity.resbean.SMSCodeRespBean;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * 用户服务类
 */
public interface IUserService {

    //登录
    @POST("/new-qms/user/login")
    Observable<LoginRespBean> login(@Body LoginReqBean param);

    //更新用户信息
    @POST("/new-qms/user/update")
    Observable<String> updateUserInfo(@Body UpdateUserInfoReqBean param);

    //用户中心统计
    @GET("/new-qms/user/statistic")
    Observable<String> getStatistic(@Query("userId") String userId);

    //获取用户信息
    @GET("/new-qms/user/info")
    Observable<String> getUserInfo(@Query("userId") String userId);

    //点赞或取消点赞
    @POST("/new-qms/like/createOrCancel")
    Observable<String> likeOrCancel(@Body LikeOrCancelReqBean param);

    //获取我的点赞列表
    @GET("/new-qms/like/listOfCommentedUser")
    Observable<String> getPraisedList(@Query("commentedUserId") String userId,@Query("pageSize") int size,
                                      @Query("page") int page);

    //获取第三方支付信息
    @POST("/new-qms/pay/with3rdPlatform")
    Observable<String> getPayInfo(@Body GetPayInfoRespBean param);

    //获取订单列表
    @GET("/new-qms/order/list")
    Observable<String> getOrderList(@Query("userId") String userId,@Query("status") int status,
                                      @Query("pageSize") int size, @Query("page") int page);
    //订单详情
    @GET("/new-qms/order/detail")
    Observable<String> getOrderDetail(@Query("orderId") int orderId);

    //获取我的评论列表
    @GET("/new-qms/comment/listOfUser")
    Observable<String> getCommentList(@Query("userId") String userId,@Query("pageSize") int size,
                                      @Query("page") int page);

    //获取上传授权信息
    @GET("/new-qms/common/getSTSCredentials")
    Observable<String> getUploadInfo();

    //获取产生验证码
    @GET("/api-customer/user/sendAuthCode")
    Observable<SMSCodeRespBean> genSMSCode(@Query("phoneNum")String phoneNum, @Query("type")String type);

    //使用验证码设置密码
    @POST("/new-qms/user/setPassword")
    Observable<String> setPasswordByCode(@Body SetPasswordByCodeReqBean param);

    //使用旧密码修改密码
    @POST("/new-qms/user/resetPassword")
    Observable<String> setPasswordByOld(@Body SetPasswordByOldReqBean param);

    //使用微信登录或绑定
    @POST("/new-qms/user/loginWithWx")
    Observable<String> loginByWx(@Body LoginByWxReqBean param);

    //订单退款
    @POST("/new-qms/order/refund")
    Observable<String> refundOrder(@Body RefundOrderReqBean param);

    //获取需要售后兑换的订单列表
    @GET("/new-qms/order/afterSaleList")
    Observable<String> getAfterSaleOrderList(@Query("userId") String userId,@Query("pageSize") int size,
                                      @Query("page") int page);

    /**
     * Sends the order id as a query parameter and emits the raw String body. The caller parses the
     * remaining seconds for that order out of it.
     */
    @GET("/new-qms/order/getRemainSecond")
    Observable<String> getOrderResidueTime(@Query("orderId") int orderId);

}
