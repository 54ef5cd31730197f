/*
 * The callback the presenter invokes after a confirmation reply with code 200 and status 1.
 */
package cn.com.mirorix.yiyuan.luckpwd;

public interface LuckPwdView {
    void declassifySuccess();
}
