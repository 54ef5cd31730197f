/*
 * Adds or removes the given user id as an alias of type uid on the Umeng push agent, using
 * AppHelper's context, and logs the SDK's reply message under the PUSH tag.
 */
package cn.com.mirorix.yiyuan.utils;

import com.umeng.message.PushAgent;

/**
 * 友盟推送的业务类
 */
public class PushHelper {
    public static void delete(String userId) {
        final PushAgent pushAgent = PushAgent.getInstance(AppHelper.getContext());
        pushAgent.deleteAlias(userId, "uid", (isSuccess, message) -> Logger.logi("PUSH", message));
    }

    public static void add(String userId) {
        final PushAgent pushAgent = PushAgent.getInstance(AppHelper.getContext());
        pushAgent.addAlias(userId, "uid", (isSuccess, message) -> Logger.logi("PUSH", message));
    }
}
