/*
 * Starts payments on two platforms. wechatPay registers the WeChat app id from InfoStore with the
 * WeChat SDK. When the installed client supports payment, it turns the server's JSON reply into a
 * PayReq and sends it; otherwise it shows a toast. aliPay runs an Alipay PayTask on the order
 * string inside an Rx chain and passes the result status to a listener.
 */
package cn.com.mirorix.yiyuan.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;

import cn.com.mirorix.yiyuan.R;
import cn.com.mirorix.yiyuan.bean.WechatPayBean;

import com.alipay.sdk.app.PayTask;
import com.tencent.mm.opensdk.constants.Build;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import io.reactivex.Observable;

/**
 * 支付工具类
 */
public class PayUtil {
    /**
     * 微信支付
     *
     * @param context 微信启动所用的上下文
     * @param str     服务器返回的json字符串
     */
    public static void wechatPay(Context context, String str) {
        final IWXAPI api = WXAPIFactory.createWXAPI(context, InfoStore.getWXAppid());
        api.registerApp(InfoStore.getWXAppid());
        // 微信客户端需支持支付接口
        if (api.getWXAppSupportAPI() >= Build.PAY_SUPPORTED_SDK_INT) {
            final PayReq request = new PayReq();
            // str must carry WechatPayBean's fields. The numeric timestamp is sent as text, so
            // 1500000000 becomes "1500000000".
            final WechatPayBean payBean = Lson.toObject(str, WechatPayBean.class);
            request.appId = payBean.appid;
            request.partnerId = payBean.partnerid;
            request.prepayId = payBean.prepayid;
            request.packageValue = payBean.packageX;
            request.nonceStr = payBean.noncestr;
            request.timeStamp = String.valueOf(payBean.timestamp);
            request.sign = payBean.sign;
            api.sendReq(request);
        } else {
            ToastUtils.showShort(R.string.wechat_too_low);
        }
    }

    /**
     * 支付宝支付
     */
    @SuppressLint("CheckResult")
    public static void aliPay(Activity activity, String orderInfo, AliPayListener listener) {
        // RxTransform.schedule decides which threads run payV2 and the subscriber. The raw result
        // map is wrapped in AliPayResult, and only its status string reaches the listener.
        Observable.just(orderInfo)
                .map(s -> new PayTask(activity).payV2(orderInfo, true))
                .compose(RxTransform.schedule())
                .subscribe(map -> {
                    AliPayResult result = new AliPayResult(map);
                    result.getResult();/* 同步返回需要验证的信息 */
                    listener.alipayResult(result.getResultStatus());
                });
    }

    /**
     * Receives the status string of an Alipay result from aliPay's subscriber.
     */
    public interface AliPayListener {
        /**
         * 返回支付结果
         *
         * @param state 支付结果状态码
         */
        void alipayResult(String state);
    }

}
