// Stand-in for AgentWeb AbsAgentWebSettings: the usual WebView settings (JavaScript, storage, zoom, cache).
package com.just.agentweb;

import android.annotation.SuppressLint;
import android.webkit.WebSettings;
import android.webkit.WebView;

public class AbsAgentWebSettings {

    private AbsAgentWebSettings() {
    }

    public static AbsAgentWebSettings getInstance() {
        return new AbsAgentWebSettings();
    }

    @SuppressLint("SetJavaScriptEnabled")
    public AbsAgentWebSettings toSetting(WebView webView) {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setDatabaseEnabled(true);
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(false);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        return this;
    }
}
