/*
 * Public-field holder for one coupon ticket, with start and end times given both as strings and as
 * ints.
 */
package cn.com.mirorix.yiyuan.bean;

public class TicketBean {

    public int coupon_id;
    public int user_coupon_id;
    public String name;
    public int status;
    public int user_id;
    public String stime;
    public int etime_int;
    public int stime_int;
    public int use_limit;
    public int use_type;
    public int coin;
    public String etime;
}
