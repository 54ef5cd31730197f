package cn.com.mirorix.yiyuan.bean;

import com.google.gson.annotations.SerializedName;

/**
 * WeChat's pay parameters as the server sends them for one order.
 */
public class WechatPayBean {
    public String appid;
    public String partnerid;
    public String prepayid;
    @SerializedName("package")
    public String packageX;
    public String noncestr;
    public long timestamp;
    public String sign;
}
