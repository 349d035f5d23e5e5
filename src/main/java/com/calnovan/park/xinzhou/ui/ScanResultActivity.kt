/*
 * Shows scanned text with a copy button. It also shows an open-in-browser button, but only when
 * the caller marks the text as a URL. Listener classes hold just the activity and reach its
 * private copy and browser actions through the companion helpers.
 */
package com.calnovan.park.xinzhou.ui

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.Button
import android.widget.TextView
import com.calnovan.park.base.ui.BaseActivity
import com.calnovan.park.xinzhou.R
import com.alibaba.android.arouter.facade.annotation.Route

@Route(path = "/park/scanResult")
class ScanResultActivity : BaseActivity() {

    private lateinit var mClipboard: ClipboardManager

    override fun getLayoutId(): Int = R.layout.scan_result_activity

    override fun initData() {
        super.initData()

        mClipboard = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager

        // Both values come from the launching intent. A missing "is_url" counts as false, and the
        // browser button then keeps the visibility set in the layout.
        val text = intent.getStringExtra("text")
        val isUrl = intent.getBooleanExtra("is_url", false)

        if (isUrl) {
            findViewById<Button>(R.id.mScanBrowserOpen).run {
                visibility = View.VISIBLE
                setOnClickListener(ScanResultCopyListener(this@ScanResultActivity))
            }
        }

        findViewById<Button>(R.id.mScanTextCopy).setOnClickListener(ScanResultSubmitListener(this))

        findViewById<TextView>(R.id.mRichScanResultText).text = text
    }

    /**
     * Replaces the primary clip with a plain-text clip labelled "text", then confirms with a
     * toast.
     */
    private fun copyToClipboard(text: String) {
        mClipboard.primaryClip = ClipData.newPlainText("text", text)
        showToastById(R.string.main_scan_copy_success)
    }

    /**
     * ACTION_VIEW with the parsed URL lets the system choose a handler. startActivity throws
     * ActivityNotFoundException if no app can handle it.
     */
    private fun openInBrowser(url: String) {
        val intent = Intent().run {
            action = Intent.ACTION_VIEW
            data = Uri.parse(url)
            return@run this
        }
        startActivity(intent)
    }

    /**
     * These let listener objects, which only hold a reference to the activity, call the private
     * actions.
     */
    companion object {
        fun openUrl(activity: ScanResultActivity, url: String) = activity.openInBrowser(url)

        fun copyText(activity: ScanResultActivity, text: String) = activity.copyToClipboard(text)
    }
}
