/*
 * Stand-in for com.github.lzyzsd:jsbridge (not served here): the reply to one call of the page.
 */
package com.github.lzyzsd.jsbridge;

public interface CallBackFunction {
    void onCallBack(String data);
}
