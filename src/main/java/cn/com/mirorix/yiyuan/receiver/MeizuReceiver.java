package cn.com.mirorix.yiyuan.receiver;

import com.umeng.message.meizu.UmengMeizuPushReceiver;

/**
 * Flyme渠道推送接收器
 */

public class MeizuReceiver extends UmengMeizuPushReceiver {
}
