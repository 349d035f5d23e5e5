package com.calnovan.hio.ui.contacts

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import com.calnovan.hio.data.entity.OtherCompanyBase
import com.calnovan.hio.data.entity.OtherCompanyItem

/**
 * Opens the org tree of the company handed in as "companyItem" in the pick mode of the caller;
 * the picks travel back through OrgStructureEvent with selectCode.
 */
class OtherCompanyStructureActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val item = intent.getSerializableExtra("companyItem") as? OtherCompanyItem
        val companyId = item?.companyId
        if (companyId != null) {
            val chooseType = intent.getIntExtra("chooseType", 0)
            val type = if (chooseType == 0 || chooseType == 4) 1 else 2
            startActivity(OrgStructureActivity.createIntent(this, type, "${companyId}_${(item as? OtherCompanyBase)?.orgId.orEmpty()}", 1,
                    intent.getIntExtra("idType", 2), chooseType, 90,
                    intent.getIntExtra("selectCode", 0), companyId))
        }
        finish()
    }

    companion object {
        fun createIntent(context: Context, chooseType: Int, idType: Int, selectCode: Int = 0): Intent {
            return Intent(context, OtherCompanyStructureActivity::class.java).apply {
                putExtra("chooseType", chooseType)
                putExtra("idType", idType)
                putExtra("selectCode", selectCode)
            }
        }
    }
}
