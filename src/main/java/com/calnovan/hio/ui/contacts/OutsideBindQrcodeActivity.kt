package com.calnovan.hio.ui.contacts

import android.content.Context
import android.content.Intent
import android.widget.ImageView
import android.widget.TextView
import com.calnovan.hio.R
import com.calnovan.hio.common.utils.QrCodeUtils
import com.calnovan.park.base.ui.BaseActivity
import com.calnovan.park.base.utils.AccountHelper

/**
 * Shows the QR code with which an outside person binds to the company as outside contact of the
 * current user; a non-manager's code only asks the managers to accept.
 */
class OutsideBindQrcodeActivity : BaseActivity() {

    override fun getLayoutId(): Int = R.layout.contacts_activity_qrcode

    override fun initData() {
        super.initData()
        val tendId = intent.getStringExtra("tendId").orEmpty()
        val needVerify = intent.getBooleanExtra("needVerify", false)
        findViewById<TextView>(R.id.tvQrCodeTitle).text = getString(R.string.contacts_outside_bind_qrcode)
        findViewById<TextView>(R.id.tvQrCodeTips).text = getString(
                if (needVerify) R.string.contacts_outside_bind_qrcode_verify else R.string.contacts_outside_bind_qrcode_tips)
        val content = "{\"type\":\"outside\",\"tendId\":\"$tendId\",\"userId\":\"${AccountHelper.getUserId()}\"," +
                "\"verify\":$needVerify}"
        findViewById<ImageView>(R.id.imageQrCode).setImageBitmap(QrCodeUtils.createQrCodeBitmap(this, content))
    }

    companion object {
        fun newIntent(context: Context, tendId: String, needVerify: Boolean): Intent {
            return Intent(context, OutsideBindQrcodeActivity::class.java).apply {
                putExtra("tendId", tendId)
                putExtra("needVerify", needVerify)
            }
        }
    }
}
