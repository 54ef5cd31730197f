/*
 * Holder for a response envelope with code, time and msg, where data carries a single url.
 */
package cn.com.mirorix.yiyuan.bean;

public class EntranceBean {

    public int code;
    public int time;
    public DataBean data;
    public String msg;

    public static class DataBean {

        public String url;
    }
}
