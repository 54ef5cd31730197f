/*
 * Has AdvertBean's fields, except that verb is typed Object, so it can hold a value of any type.
 */
package cn.com.mirorix.yiyuan.bean;

public class HomeMenuBean {

    public String title;
    public String url;
    public int type;
    public String app_from_list;
    public int ad_id;
    public String stime;
    public int goods_id;
    public String etime;
    public String ip_deny_word;
    public int sort;
    public Object verb;
    public String summary;
    public String pics;
}
