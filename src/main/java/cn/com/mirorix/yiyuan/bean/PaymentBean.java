/*
 * Public-field holder for one payment option, with sel as a boolean flag beside the other fields.
 */
package cn.com.mirorix.yiyuan.bean;

public class PaymentBean {

    public String name;
    public String operate;
    public int payment_id;
    public String discounts;
    public String pics;
    public int type;
    public String pic;

    public boolean sel;
}
