package cn.com.mirorix.yiyuan.daysign;

public interface SignView {
    /**
     * 出现异常
     * @param e
     */
    void onFailure(Throwable e);

    /**
     * 签到成功
     * @param data
     */
    void showSignSuccess(DaySignBean data);

    /**
     * 获取签到信息
     * @param data
     */
    void showSignInfo(SignInfoBean.DataBean data);

    /**
     * Called for server code -14, after the stored user id has been cleared.
     */
    void showNoLogin();
}
