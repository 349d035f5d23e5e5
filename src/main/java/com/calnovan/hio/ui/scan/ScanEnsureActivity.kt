/*
 * Asks the user to confirm a platform QR action before it is committed. createIntent packs the
 * scanned source number, action, key and raw QR text. initData attaches this view to the presenter
 * and has it load the description and button text, which arrive in showDisplay. Pressing the
 * button commits the raw QR text. The ScanView callbacks then either finish on success or turn the
 * button into a reload that reopens the scanner. The presenter is detached in onDestroy.
 */
package com.calnovan.hio.ui.scan

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import com.calnovan.hio.R
import com.calnovan.park.base.ui.BaseActivity

class ScanEnsureActivity : BaseActivity(), ScanView, View.OnClickListener {

    private var qrCodeFrom: Int = 0
    private var qrCodeAction: Int = 0
    private var key: String = ""
    private var qrCodeInfo: String = ""

    /**
     * Starts true. Once a commit fails, the same button reopens RichScanActivity instead of
     * committing again.
     */
    private var canConfirm = true

    override fun getLayoutId(): Int {
        return R.layout.scan_ensure_activity
    }

    companion object {
        fun createIntent(context: Context, from: Int, action: Int, key: String, qrCodeInfo: String): Intent {
            return Intent(context, ScanEnsureActivity::class.java).apply {
                putExtra("qrCodeFrom", from)
                putExtra("qrCodeAction", action)
                putExtra("qrCodeInfo", qrCodeInfo)
                putExtra("key", key)
            }
        }
    }

    override fun initData() {
        super.initData()
        mPresenter.attachView(this)
        qrCodeFrom = intent.getIntExtra("qrCodeFrom", 0)
        qrCodeAction = intent.getIntExtra("qrCodeAction", 0)
        // Missing string extras become empty strings so these non-null fields never hold null.
        // Missing ints default to 0.
        key = intent.getStringExtra("key") ?: ""
        qrCodeInfo = intent.getStringExtra("qrCodeInfo") ?: ""
        findViewById<TextView>(R.id.closeTv).setOnClickListener(this)
        findViewById<Button>(R.id.loginBt).setOnClickListener(this)
        mPresenter.loadDisplayText(qrCodeFrom, qrCodeAction, key)
    }

    override fun onClick(v: View?) {
        val id = v?.id
        when (id) {
            R.id.closeTv -> finish()
            R.id.loginBt -> if (!canConfirm) {
                startActivity(RichScanActivity.createIntent(this))
                finish()
            } else {
                showLoading()
                // The loading indicator shown here is dismissed in showCommitError or
                // showCommitSuccess.
                mPresenter.commitScanInfo2(qrCodeInfo)
            }
        }
    }

    override fun showError(msg: String) {
        showToast2(msg)
    }

    override fun onDestroy() {
        super.onDestroy()
        mPresenter.detachView()
    }

    /**
     * Makes the button visible once the display text arrives.
     */
    override fun showDisplay(desc: String, btnText: String) {
        findViewById<Button>(R.id.loginBt).visibility = View.VISIBLE
        findViewById<Button>(R.id.loginBt).text = btnText
        findViewById<TextView>(R.id.loginConfirmTv).text = desc
    }

    override fun showCommitError(msg: String) {
        findViewById<Button>(R.id.loginBt).visibility = View.VISIBLE
        // From here on, a tap on the button restarts scanning instead of retrying the commit.
        canConfirm = false
        findViewById<ImageView>(R.id.scanIv).setImageResource(R.drawable.ic_scan_computer_fail)
        findViewById<TextView>(R.id.loginConfirmTv).text = msg
        findViewById<Button>(R.id.loginBt).text = getString(R.string.scan_reload)
        dismissLoading2()
    }

    override fun showCommitSuccess(msg: String) {
        if (!TextUtils.isEmpty(msg)) {
            showToast2(msg)
        }
        dismissLoading2()
        finish()
    }

    private val mPresenter by lazy {
        PresenterFactory()
    }

}
