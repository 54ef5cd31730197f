/*
 * Holds the parsed weekly sign-in reply: status fields plus a data block.
 */
package cn.com.mirorix.yiyuan.daysign;

import java.util.List;

/**
 * 签到信息的实体类
 */
public class SignInfoBean {

    public int code;
    public String msg;
    public DataBean data;
    public int timestamp;


    /**
     * Payload that SignPresenter hands to SignView.showSignInfo when the code is 200.
     */
    public static class DataBean {

        public int isSignin;
        public String prizeStr;
        public List<Integer> signinList;

    }
}
