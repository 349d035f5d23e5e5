// Stand-in for JsBridge BridgeHandler: native code a page calls by name with WebViewJavascriptBridge.callHandler.
package com.github.lzyzsd.jsbridge;

public interface BridgeHandler {
    void handler(String data, CallBackFunction function);
}
