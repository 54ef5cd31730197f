/*
 * Public-field holder for one recharge item, with int price, coin, type and storage plus text
 * fields.
 */
package cn.com.mirorix.yiyuan.bean;

public class RechargeBean {

    public int price;
    public int coin;
    public String pics;
    public String desc;
    public int recharge_goods_id;
    public String name;
    public String pic;
    public int type;
    public int storage;
}
