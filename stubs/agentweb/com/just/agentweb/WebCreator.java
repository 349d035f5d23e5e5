// Stand-in for AgentWeb WebCreator: gives access to the WebView AgentWeb shows.
package com.just.agentweb;

import android.webkit.WebView;

public interface WebCreator {
    WebView getWebView();
}
