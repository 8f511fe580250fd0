// Stand-in for JsBridge (com.github.lzyzsd:jsbridge), which no package registry here serves.
package com.github.lzyzsd.jsbridge;

/**
 * Handles a message the page sent; answers it through the given function.
 */
public interface BridgeHandler {

    void handler(String data, CallBackFunction function);
}
