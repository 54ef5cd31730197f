package cn.com.mirorix.yiyuan.imp;

import android.os.Build;

public class Constants {
    /**
     * Sent with each login so that the server can tell the user's devices apart.
     */
    public static final String PHONE_MODEL = Build.MODEL;
    /**
     * Off: the home tab's "public" list is the grid of goods about to be drawn, not the three
     * recommended cards.
     */
    public static final boolean IS_DBB = false;
}
