/*
 * Shows the common settings layout, where the font-size row opens its setting through
 * FontSizeSettingClickListener; createIntent builds the launch intent.
 */
package com.calnovan.hio.ui.setting

import android.content.Context
import android.content.Intent
import com.calnovan.hio.R
import com.calnovan.hio.widget.ItemInfo
import com.calnovan.park.base.ui.BaseActivity

class SettingCommonActivity : BaseActivity() {
    override fun getLayoutId(): Int {
        return R.layout.setting_common_activity
    }

    override fun initData() {
        super.initData()
        findViewById<ItemInfo>(R.id.fontSizeItem)
                .setOnClickListener(FontSizeSettingClickListener(this))
    }

    companion object {
        fun createIntent(context: Context): Intent {
            return Intent(context, SettingCommonActivity::class.java)
        }
    }
}
