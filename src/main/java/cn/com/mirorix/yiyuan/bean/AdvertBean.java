/*
 * Public-field holder for one advert entry, with stime and etime as strings and goods_id, sort and
 * ad_id as ints.
 */
package cn.com.mirorix.yiyuan.bean;

public class AdvertBean {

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
    public String verb;
    public String summary;
    public String pics;

}
