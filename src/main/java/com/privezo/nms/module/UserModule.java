/*
 * Wraps the account, comment, like, order and payment requests of IUserService. Each method builds
 * its request, often by packing the arguments into a request bean, and hands the service
 * Observable to rx. rx runs the request on an I/O thread, delivers results to the Observer on the
 * main thread, retries through RetryFunction and ends it when the Activity or Fragment given to
 * the constructor is destroyed. No method returns its Observable, so callers get results only
 * through the observer.
 */
package com.privezo.nms.module;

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
import com.privezo.nms.net.ServiceFactory;
import com.privezo.nms.net.function.RetryFunction;
import com.privezo.nms.service.IUserService;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.trello.rxlifecycle2.android.FragmentEvent;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;
import com.trello.rxlifecycle2.components.support.RxFragment;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class UserModule {
    private LifecycleProvider lifecycleProvider;
    /**
     * One service instance from ServiceFactory, held statically and shared by every UserModule.
     */
    private static final IUserService iUserService = ServiceFactory.getUserServiceInstance();


    public UserModule(LifecycleProvider provider) {
        lifecycleProvider = provider;
    }


    /**
     * Follows the same steps as in IndexModule: a provider that is neither an RxAppCompatActivity
     * nor an RxFragment, including null, gets no subscription, so the observer receives no
     * callback at all.
     */
    private void rx(Observable observable, Observer observer) {
        Observable scheduled = observable.subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .retryWhen(new RetryFunction());

        if (lifecycleProvider instanceof RxAppCompatActivity) {
            scheduled.compose(lifecycleProvider.bindUntilEvent(ActivityEvent.DESTROY))
                    .subscribe(observer);
        } else if (lifecycleProvider instanceof RxFragment) {
            scheduled.compose(lifecycleProvider.bindUntilEvent(FragmentEvent.DESTROY))
                    .subscribe(observer);
        }
    }

    /**
     * 获取验证码
     */

    public void genSMSCode(String phone, Observer observer) {
        // The second argument is always "register"; the caller supplies only the phone number.
        Observable<SMSCodeRespBean> observable = iUserService.genSMSCode(phone, "register");
        rx(observable, observer);
    }

    /**
     * 登录
     */
    public void login(LoginReqBean reqBean, Observer observer) {
        // Unlike most calls here, login and genSMSCode use typed response beans instead of raw
        // String bodies, so their observers receive those bean types.
        Observable<LoginRespBean> observable = iUserService.login(reqBean);
        rx(observable, observer);
    }

    /**
     * 获取用户信息
     */
    public void getUserInfo(String userId, Observer observer) {
        Observable<String> observable = iUserService.getUserInfo(userId);
        rx(observable, observer);
    }

    /**
     * 更新用户信息
     */

    public void updateUserInfo(UpdateUserInfoReqBean reqBean, Observer observer) {
        Observable<String> observable = iUserService.updateUserInfo(reqBean);
        rx(observable, observer);
    }

    /**
     * 获取上传信息
     */


    public void getUploadInfo(Observer observer) {
        Observable<String> observable = iUserService.getUploadInfo();
        rx(observable, observer);
    }


    /**
     * 获取评论列表
     */

    public void getCommentList(String userId, int pageSize, int page, Observer observer) {
        // pageSize and page are passed to the service unchanged, and no range check is made
        // here.
        Observable<String> observable = iUserService.getCommentList(userId, pageSize, page);
        rx(observable, observer);
    }

    /**
     * 通过验证码修改密码
     */

    public void setPasswordByCode(String phone, String SMSCode, String newPassword, Observer observer) {
        // The bean constructor receives the new password before the SMS code, which is the reverse
        // of this method's parameter order.
        Observable<String> observable = iUserService.setPasswordByCode(new SetPasswordByCodeReqBean(phone, newPassword, SMSCode));
        rx(observable, observer);
    }

    /**
     * 通过旧密码修改密码
     */

    public void setPasswordByOld(String userId, String oldPassword, String newPassword, Observer observer) {
        // The order here is user id, old password, new password.
        Observable<String> observable = iUserService.setPasswordByOld(new SetPasswordByOldReqBean(userId, oldPassword, newPassword));
        rx(observable, observer);
    }


    /**
     * 点赞/取消点赞
     */

    public void likeOrCancel(String userId, int resId, int resType, Observer observer) {
        // resId and resType are sent as given in one bean; this method does not choose between
        // liking and cancelling.
        Observable<String> observable = iUserService.likeOrCancel(new LikeOrCancelReqBean(userId, resId, resType));
        rx(observable, observer);
    }

    /**
     * 获取点赞列表
     */

    public void getPraisedList(String userId, int pageSize, int page, Observer observer) {
        Observable<String> observable = iUserService.getPraisedList(userId, pageSize, page);
        rx(observable, observer);
    }

    /**
     * 获取订单列表，状态为10时获取售后订单列表
     */

    public void getOrderList(String userId, int status, int pageSize, int page, Observer observer) {
        Observable<String> observable;
        // Status 10 switches to the after-sale endpoint and drops the status value. For example,
        // status 10, pageSize 20 and page 1 call getAfterSaleOrderList(userId, 20, 1), while
        // status 2 calls getOrderList(userId, 2, 20, 1).
        if (status == 10) {
            observable = iUserService.getAfterSaleOrderList(userId, pageSize, page);
        } else {
            observable = iUserService.getOrderList(userId, status, pageSize, page);
        }
        rx(observable, observer);
    }
    /**
     * 获取统计信息
     */
    public void getStatistic(String userId, Observer observer) {
        Observable<String> observable = iUserService.getStatistic(userId);
        rx(observable, observer);
    }


    /**
     * 获取订单详情
     */

    public void getOrderDetail(int orderId, Observer observer) {
        Observable<String> observable = iUserService.getOrderDetail(orderId);
        rx(observable, observer);
    }

    /**
     * 退款
     */

    public void refundOrder(int type, int id, String reason, Observer observer) {
        // The arguments go into the bean in the order they arrive: type, id, reason.
        Observable<String> observable = iUserService.refundOrder(new RefundOrderReqBean(type, id, reason));
        rx(observable, observer);
    }


    /**
     * 获取订单剩余时间
     */
    public void getOrderResidueTime(int id, Observer observer) {
        Observable<String> observable = iUserService.getOrderResidueTime(id);
        rx(observable, observer);
    }


    /**
     * 获取支付参数
     */

    public void getPayInfo(int payType, String orderNo, Observer observer) {
        // The first field is always 1. Only the pay type and order number come from the caller.
        Observable<String> observable = iUserService.getPayInfo(new GetPayInfoRespBean(1, payType, orderNo));
        rx(observable, observer);
    }

    /**
     * 微信登陆
     */
    public void loginByWx(String openId, String unionId, Observer observer) {
        // openId and unionId are forwarded as received, and nothing here checks them.
        Observable<String> observable = iUserService.loginByWx(new LoginByWxReqBean(openId, unionId));
        rx(observable, observer);
    }

}
