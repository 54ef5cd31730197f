/*
 * Public-field holder for one notice message, whose times come both as strings and as int fields.
 */
package cn.com.mirorix.yiyuan.bean;

public class MessageBean {

    public int is_read;
    public String content;
    public String rtime;
    public String title;
    public int ctime_int;
    public int notice_id;
    public int rtime_int;
    public String ctime;

}
