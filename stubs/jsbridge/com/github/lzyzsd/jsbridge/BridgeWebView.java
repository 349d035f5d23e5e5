// Stand-in for JsBridge BridgeWebView: a WebView whose pages get window.WebViewJavascriptBridge;
// callHandler(name, data, callback) runs the handler registered under that name on the main thread,
// and the handler's onCallBack(answer) reaches the page's callback.
package com.github.lzyzsd.jsbridge;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

public class BridgeWebView extends WebView {

    private static final String NATIVE_NAME = "BridgeNative";

    static final String BRIDGE_JS = "javascript:(function(){"
            + "if(window.WebViewJavascriptBridge){return;}"
            + "var callbacks={},seq=0;"
            + "window.WebViewJavascriptBridge={"
            + "init:function(handler){},"
            + "callHandler:function(name,data,callback){var id='';"
            + "if(callback){id='cb_'+(++seq);callbacks[id]=callback;}"
            + "window." + NATIVE_NAME + ".send(name,(typeof data==='string')?data:JSON.stringify(data),id);},"
            + "_handleResponse:function(id,data){var cb=callbacks[id];if(cb){delete callbacks[id];cb(data);}}};"
            + "var e=document.createEvent('Events');e.initEvent('WebViewJavascriptBridgeReady');"
            + "document.dispatchEvent(e);})();";

    private final Map<String, BridgeHandler> handlers = new HashMap<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    public BridgeWebView(Context context) {
        super(context);
        getSettings().setJavaScriptEnabled(true);
        addJavascriptInterface(new NativeBridge(), NATIVE_NAME);
        setWebViewClient(new BridgeWebViewClient(this));
    }

    public void registerHandler(String handlerName, BridgeHandler handler) {
        if (handler != null) {
            handlers.put(handlerName, handler);
        }
    }

    /** Defines window.WebViewJavascriptBridge in the loaded page. */
    void injectBridge() {
        loadUrl(BRIDGE_JS);
    }

    /** Runs a registered handler; the answer goes to the page callback with that id, if any. */
    void dispatch(String handlerName, String data, final String callbackId) {
        BridgeHandler handler = handlers.get(handlerName);
        if (handler == null) {
            return;
        }
        handler.handler(data, new CallBackFunction() {
            @Override
            public void onCallBack(String answer) {
                if (callbackId == null || callbackId.isEmpty()) {
                    return;
                }
                final String script = "javascript:WebViewJavascriptBridge._handleResponse("
                        + JSONObject.quote(callbackId) + "," + JSONObject.quote(answer == null ? "" : answer) + ");";
                if (Looper.myLooper() == Looper.getMainLooper()) {
                    loadUrl(script);
                } else {
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            loadUrl(script);
                        }
                    });
                }
            }
        });
    }

    public final class NativeBridge {
        @JavascriptInterface
        public void send(final String handlerName, final String data, final String callbackId) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    dispatch(handlerName, data, callbackId);
                }
            });
        }
    }
}
