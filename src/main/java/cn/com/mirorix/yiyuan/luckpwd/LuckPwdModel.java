/*
 * Sends a password to the confirmPwd endpoint. It parses the returned JSON string into a
 * LuckPwdBean with Lson and applies RxTransform.schedule before handing the Observable to the
 * presenter.
 */
package cn.com.mirorix.yiyuan.luckpwd;

import android.annotation.SuppressLint;

import cn.com.mirorix.yiyuan.utils.Lson;
import cn.com.mirorix.yiyuan.utils.RxTransform;
import cn.com.mirorix.yiyuan.utils.request.MainApi;

import io.reactivex.Observable;

public class LuckPwdModel {
    @SuppressLint("CheckResult")
    public Observable<LuckPwdBean> confirmPwd(String password) {
        return MainApi.getSingle().getApiService().confirmPwd(password)
                .map(json -> Lson.toObject(json, LuckPwdBean.class))
                .compose(RxTransform.schedule());
    }
}
