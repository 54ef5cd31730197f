/*
 * Stand-in for Umeng's Meizu push channel (com.umeng.message.meizu), which the served push
 * package does not hold: a receiver for Meizu's push service. With no Meizu device service here
 * there is nothing to receive, so it only logs what arrives.
 */
package com.umeng.message.meizu;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class UmengMeizuPushReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        Log.i("UmengMeizuPush", String.valueOf(intent));
    }
}
