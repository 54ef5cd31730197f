/*
 * Builds a QQ link that carries the group key and starts it; if no app can open it, a toast is
 * shown.
 */
package cn.com.mirorix.yiyuan.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Opens QQ on the group whose key the server gives.
 */
public class JoinQQTeam {
    public void join(Context context, String key) {
        Intent intent = new Intent();
        // The key is appended as given, without encoding, to the end of the already encoded inner
        // url.
        intent.setData(Uri.parse("mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26k%3D" + key));
        // Needed so the activity can be started from a non-activity context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // When no installed app handles the link, startActivity throws, and the catch turns this
        // into a toast instead of a crash.
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            ToastUtils.showShort("未安装手机QQ或版本不支持");
        }
    }
}
