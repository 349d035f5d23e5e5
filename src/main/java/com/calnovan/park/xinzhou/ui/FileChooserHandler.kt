/*
 * Contract for handling a WebView file chooser request, taking the same parameters as
 * WebChromeClient.onShowFileChooser and returning its Boolean.
 */
package com.calnovan.park.xinzhou.ui

import android.net.Uri
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView

interface FileChooserHandler {

    fun onFileChooser(webView: WebView, filePathCallback: ValueCallback<Array<Uri>>, fileChooserParams: WebChromeClient.FileChooserParams): Boolean

}
