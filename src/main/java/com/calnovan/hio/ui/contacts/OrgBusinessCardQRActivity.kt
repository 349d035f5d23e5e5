package com.calnovan.hio.ui.contacts

import android.content.Context
import android.content.Intent
import android.widget.ImageView
import android.widget.TextView
import com.calnovan.hio.R
import com.calnovan.hio.common.utils.QrCodeUtils
import com.calnovan.park.base.ui.BaseActivity

/**
 * Shows the QR code with which others join the company (tendId, orgId) as members.
 */
class OrgBusinessCardQRActivity : BaseActivity() {

    override fun getLayoutId(): Int = R.layout.contacts_activity_qrcode

    override fun initData() {
        super.initData()
        val tendId = intent.getStringExtra("tendId").orEmpty()
        val orgId = intent.getStringExtra("orgId").orEmpty()
        findViewById<TextView>(R.id.tvQrCodeTitle).text = intent.getStringExtra("name")
        findViewById<TextView>(R.id.tvQrCodeTips).text = getString(R.string.contacts_org_qrcode_tips)
        val content = "{\"type\":\"org\",\"tendId\":\"$tendId\",\"orgId\":\"$orgId\"," +
                "\"join\":${intent.getBooleanExtra("isJoin", true)}}"
        findViewById<ImageView>(R.id.imageQrCode).setImageBitmap(QrCodeUtils.createQrCodeBitmap(this, content))
    }

    companion object {
        fun createIntent(context: Context, isJoin: Boolean, tendId: String?, orgId: String?, name: String?): Intent {
            return Intent(context, OrgBusinessCardQRActivity::class.java).apply {
                putExtra("isJoin", isJoin)
                putExtra("tendId", tendId)
                putExtra("orgId", orgId)
                putExtra("name", name)
            }
        }
    }
}
