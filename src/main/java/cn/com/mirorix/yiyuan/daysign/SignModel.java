/*
 * Wraps the two sign endpoints of the shared API service, returning each raw reply body as a
 * String Observable for SignPresenter to parse.
 */
package cn.com.mirorix.yiyuan.daysign;

import cn.com.mirorix.yiyuan.utils.request.MainApi;

import io.reactivex.Observable;

/**
 * 签到数据请求
 */
public class SignModel {

    public SignModel() {
    }

    /**
     * 获取周签到信息，数据
     * @return Observable
     */
    public Observable<String> getSignInfo() {
        return MainApi.getSingle().getApiService().getSignInfo();
    }

    /**
     * 签到
     * @return Observable
     */
    public Observable<String> daySign() {
        return MainApi.getSingle().getApiService().daySign();
    }
}
