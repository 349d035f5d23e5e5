package com.calnovan.hio.ui.contacts

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v7.app.AppCompatActivity

/**
 * Picks a department of the given company in its org tree; the pick travels back through
 * OrgStructureEvent.TYPE_SELECT_DEPARTMENT.
 */
class DepartmentChooseActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val companyId = intent.getStringExtra("companyId")
        if (!companyId.isNullOrEmpty()) {
            startActivity(OrgStructureActivity.createIntent(this, 2, "${companyId}_", 1, 2, 2, 90,
                    DiscoveryPicVideoChooseDepartmentActivity.SELECT_DEPARTMENT_CODE, companyId))
        }
        finish()
    }

    companion object {
        fun createDepartmentChooseIntent(context: Context, companyId: String): Intent {
            return Intent(context, DepartmentChooseActivity::class.java).putExtra("companyId", companyId)
        }
    }
}
