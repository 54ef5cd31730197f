/*
 * Links LuckPwdView to LuckPwdModel. confirmPwd subscribes to the model's result and reports the
 * outcome through toasts, and it returns the Disposable so the caller can dispose the
 * subscription.
 */
package cn.com.mirorix.yiyuan.luckpwd;

import cn.com.mirorix.yiyuan.utils.ToastUtils;

import io.reactivex.disposables.Disposable;

public class LuckPwdPresenter {
    private LuckPwdModel luckPwdModel;
    private LuckPwdView luckPwdView;

    public LuckPwdPresenter(LuckPwdView view) {
        luckPwdModel = new LuckPwdModel();
        luckPwdView = view;
    }

    public Disposable confirmPwd(String password) {
        return luckPwdModel.confirmPwd(password)
                .subscribe(luckPwdBean -> {
                    // With code 200, the data message is shown whether or not status is 1, and
                    // declassifySuccess is called only when status is 1. Other codes show msg, and
                    // errors are passed to ToastUtils.showShort.
                    if (luckPwdBean.code == 200) {
                        if (luckPwdBean.data.status == 1) {
                            luckPwdView.declassifySuccess();
                        }
                        ToastUtils.showShort(luckPwdBean.data.message);
                    } else {
                        ToastUtils.showShort(luckPwdBean.msg);
                    }
                }, ToastUtils::showShort);
    }
}
