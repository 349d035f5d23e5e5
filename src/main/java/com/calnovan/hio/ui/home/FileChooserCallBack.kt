package com.calnovan.hio.ui.home

import android.net.Uri
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView

/**
 * Receives the page's file chooser requests from the browser's chrome client.
 */
interface FileChooserCallBack {
    fun onShowFileChooser(webView: WebView,
                          filePathCallback: ValueCallback<Array<Uri>>,
                          fileChooserParams: WebChromeClient.FileChooserParams): Boolean
}
