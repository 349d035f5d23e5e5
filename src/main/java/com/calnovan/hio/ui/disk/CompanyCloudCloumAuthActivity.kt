/*
 * Shows a permission screen whose title menu and view, download, edit and manage items each get
 * their own click listener. The fileName extra is kept in a field, and the title's back image is
 * hidden before the listeners are set.
 */
package com.calnovan.hio.ui.disk

import com.calnovan.hio.R
import com.calnovan.park.base.ui.BaseActivity
import kotlinx.android.synthetic.main.disk_company_cloud_cloum_auth_activity.*

class CompanyCloudCloumAuthActivity : BaseActivity() {

    private var fileName: String? = null

    // Sets the listeners of the title menu and the permission items.
    private fun resetScreenOrientation() {
        mCloudAuthTitle.setMenuTextListener(NoOpClickListener2)
        mLookAuth.setOnClickListener(NoOpClickListener22)

        mDownAuth.setOnClickListener(NoOpClickListener3)

        mEditAuth.setOnClickListener(NoOpClickListener4)

        mMangerAuth.setOnClickListener(NoOpClickListener5)
    }

    override fun getLayoutId(): Int {
        return R.layout.disk_company_cloud_cloum_auth_activity
    }

    override fun initData() {
        super.initData()
        fileName = intent.getStringExtra("fileName")
        mCloudAuthTitle.setBackImageVisible(false)
        resetScreenOrientation()
    }

    companion object {


    }
}
