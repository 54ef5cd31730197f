/*
 * Public-field holder for one help entry with its id, title and content text.
 */
package cn.com.mirorix.yiyuan.bean;

public class HelpBean {

    public String title;
    public String content;
    public int help_id;
}
