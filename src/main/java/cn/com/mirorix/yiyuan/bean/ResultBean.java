/*
 * Public-field holder for one row of the calculation list, of which ResultAdapter shows nickname,
 * ptime_date and ptime_time.
 */
package cn.com.mirorix.yiyuan.bean;

public class ResultBean {

    public String username;
    public String ptime;
    public String nickname;
    public int user_id;
    public String timestamp;
    public String ptime_date;
    public String ptime_time;
}
