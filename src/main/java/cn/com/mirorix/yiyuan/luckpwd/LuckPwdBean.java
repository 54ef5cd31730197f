/*
 * Holds the parsed password-confirmation reply: a result code, a message, and nested data with its
 * own message and status.
 */
package cn.com.mirorix.yiyuan.luckpwd;

public class LuckPwdBean {
    public int code;
    public String msg;
    public DataBean data;

    public static class DataBean {
        public String message;
        public int status;
    }
}
