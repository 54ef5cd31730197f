/*
 * Data holder with public fields for one account record and no logic.
 */
package cn.com.mirorix.yiyuan.bean;

public class AccountBean {

    public String order_code;
    public int type;
    public String bak;
    public String ctime;
    public int coupon;
}
