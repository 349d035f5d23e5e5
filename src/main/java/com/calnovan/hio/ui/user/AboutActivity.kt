/*
 * Shows the user_about_activity layout. Its data setup adds nothing beyond the base activity.
 */
package com.calnovan.hio.ui.user

import com.calnovan.hio.R
import com.calnovan.park.base.ui.BaseActivity

class AboutActivity : BaseActivity() {

    companion object {}

    override fun getLayoutId(): Int = R.layout.user_about_activity

    override fun initData() {
        super.initData()
    }
}
