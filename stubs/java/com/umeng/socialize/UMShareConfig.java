/*
 * Stand-in for Umeng share (com.umeng.socialize, not served here): sign-in options.
 */
package com.umeng.socialize;

public class UMShareConfig {
    public UMShareConfig isNeedAuthOnGetUserInfo(boolean needAuth) {
        return this;
    }
}
