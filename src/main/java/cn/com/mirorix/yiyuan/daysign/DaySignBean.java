/*
 * Holds the parsed day-sign reply: status code, message and timestamp.
 */
package cn.com.mirorix.yiyuan.daysign;

/**
 * 签到结果的实体类
 */
public class DaySignBean {

    public int code;
    public String msg;
    public int timestamp;
}
