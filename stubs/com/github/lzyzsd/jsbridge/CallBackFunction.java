// Stand-in for JsBridge (com.github.lzyzsd:jsbridge), which no package registry here serves.
package com.github.lzyzsd.jsbridge;

/**
 * Sends the answer to a page message back to the page's callback.
 */
public interface CallBackFunction {

    void onCallBack(String data);
}
