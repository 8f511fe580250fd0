// Stand-in for JsBridge (com.github.lzyzsd:jsbridge), which no package registry here serves.
package com.github.lzyzsd.jsbridge;

/**
 * Takes messages sent without a handler name: they are acknowledged with an empty answer.
 */
public class DefaultHandler implements BridgeHandler {

    @Override
    public void handler(String data, CallBackFunction function) {
        if (function != null) {
            function.onCallBack("");
        }
    }
}
