/*
 * Requests sign data through SignModel, parses each raw reply into a bean in the map step, and
 * reports to a SignView after the RxTransform.schedule() transformer. A code of 200 goes to the
 * view; any other code shows the server message as a toast, and a request error shows a toast as
 * well. Both methods return the Disposable so the caller can cancel the request, for example when
 * its screen closes.
 */
package cn.com.mirorix.yiyuan.daysign;

import cn.com.mirorix.yiyuan.utils.InfoStore;
import cn.com.mirorix.yiyuan.utils.Logger;
import cn.com.mirorix.yiyuan.utils.Lson;
import cn.com.mirorix.yiyuan.utils.RxTransform;
import cn.com.mirorix.yiyuan.utils.ToastUtils;

import io.reactivex.disposables.Disposable;

/**
 * 签到数据
 */
public class SignPresenter {
    private SignModel signModel;
    private SignView signView;

    public SignPresenter(SignView signView) {
        this.signView = signView;
        this.signModel = new SignModel();
    }

    /**
     * 获取签到信息
     *
     * @return Disposable
     */
    public Disposable getSignInfo() {
        return signModel.getSignInfo().map(s -> Lson.toObject(s, SignInfoBean.class))
                .compose(RxTransform.schedule())
                .subscribe(signInfoBean -> {
                    Logger.logd(signInfoBean.msg);
                    if (signInfoBean.code == 200) {
                        signView.showSignInfo(signInfoBean.data);
                    } else {
                        // A code of -14 is handled as logged out: the stored user id is cleared,
                        // the old registration state is saved, and the view is told before the
                        // message toast appears.
                        if (signInfoBean.code == -14) {
                            InfoStore.clearUserId();
                            InfoStore.saveRegStateOld();
                            signView.showNoLogin();
                        }
                        ToastUtils.showShort(signInfoBean.msg);
                    }
                }, e -> {
                    ToastUtils.showShort(e);
                });
    }

    /**
     * 签到
     *
     * @return Disposable
     */
    public Disposable daySign() {
        return signModel.daySign().map(s -> Lson.toObject(s, DaySignBean.class))
                .compose(RxTransform.schedule())
                .subscribe(daySignBean -> {
                    // Only the success case reaches the view; any other code ends with just the
                    // server message.
                    if (daySignBean.code == 200) {
                        signView.showSignSuccess(daySignBean);
                    }else {
                        ToastUtils.showShort(daySignBean.msg);
                    }
                }, e -> {
                    ToastUtils.showShort(e);
                });
    }
}
