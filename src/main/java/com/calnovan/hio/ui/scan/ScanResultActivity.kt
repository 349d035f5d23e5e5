/*
 * Shows a scanned text result with a copy button and, for URLs, an open-in-browser button.
 * createIntent stores the text and the URL flag as extras, and initData reads them and wires both
 * listeners. The listeners call back through the companion's copyText and openUrl into the private
 * clipboard and browser methods.
 */
package com.calnovan.hio.ui.scan

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import com.calnovan.hio.R
import com.calnovan.park.base.ui.BaseActivity
import kotlinx.android.synthetic.main.scan_result_activity.*

class ScanResultActivity : BaseActivity() {

    // Assigned in initData, so copying before that throws because the lateinit is still unset.
    private lateinit var mClipboard: ClipboardManager


    override fun getLayoutId(): Int = R.layout.scan_result_activity

    override fun initData() {
        super.initData()
        mClipboard = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager

        val text = intent.getStringExtra("text")
        // The browser button is made visible and wired only when is_url is true, and a missing
        // extra counts as false.
        if (intent.getBooleanExtra("is_url", false)) {
            mScanBrowserOpen.visibility = View.VISIBLE
            mScanBrowserOpen.setOnClickListener(OpenUrlClickListener(this))
        }

        mScanTextCopy.setOnClickListener(CopyTextClickListener(this))
        mRichScanResultText.text = text
    }

    private fun copyToClipboard(text: String) {
        mClipboard.primaryClip = ClipData.newPlainText("text", text)
        showToastById(R.string.chat_msg_copy_success)
    }

    private fun openInBrowser(url: String) {
        startActivity(Intent().apply {
            action = "android.intent.action.VIEW"
            data = Uri.parse(url)
        })
    }

    companion object {
        /**
         * These extra keys must match the ones read in initData.
         */
        fun createIntent(context: Context, text: String, isUrl: Boolean): Intent {
            return Intent(context, ScanResultActivity::class.java).apply {
                putExtra("text", text)
                putExtra("is_url", isUrl)
            }
        }

        internal fun copyText(activity: ScanResultActivity, text: String) {
            activity.copyToClipboard(text)
        }

        internal fun openUrl(activity: ScanResultActivity, text: String) {
            activity.openInBrowser(text)
        }
    }
}
