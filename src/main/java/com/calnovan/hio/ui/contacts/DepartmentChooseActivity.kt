package com.calnovan.hio.ui.contacts

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import com.calnovan.hio.data.local.db.RLMOrganization
import io.realm.Realm

/**
 * Picks a department of the given company in its org tree; the pick travels back through
 * OrgStructureEvent.TYPE_SELECT_DEPARTMENT.
 */
class DepartmentChooseActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val companyId = intent.getStringExtra("companyId")
        if (!companyId.isNullOrEmpty()) {
            // the company's own level of its tree (its organization of type company), as the org sync stored it
            val orgId = Realm.getDefaultInstance().use {
                it.where(RLMOrganization::class.java).equalTo(RLMOrganization.TENANT_ID, companyId)
                        .equalTo(RLMOrganization.ORG_TYPE, "company").findFirst()?.organizationId
            }
            startActivity(OrgStructureActivity.createIntent(this, 2, "${companyId}_${orgId.orEmpty()}", 1, 2, 2, 90,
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
