/*
 * Routes item events from the other-company list to the company screen. Manage and cooperation
 * clicks open a detail or contacts screen. A tail click either shows a toast or asks the presenter
 * to make that company the default. A company click opens either the outside-contacts screen or
 * the organization structure screen, and the cooperation, outside and org structure screens all
 * receive the screen's idType, chooseType, maxNumber and selectCode.
 */
package com.calnovan.hio.ui.contacts

import com.calnovan.hio.R
import com.calnovan.hio.data.entity.ContactsCompany
import com.calnovan.hio.data.entity.OtherCompanyBase
import com.calnovan.hio.data.entity.OtherCompanyCooperation
import com.calnovan.hio.data.entity.OtherCompanyTail

class OtherCompanyListener internal constructor(private val activity: OtherCompanyActivity) : OtherCompanyList.OtherCompanyItemListener {
    override fun onCompanyManageClick(otherCompanyBase: OtherCompanyBase) {
        // Opens the company detail screen with the fixed mode 2 and the company's tendId.
        activity.startActivity(CreateCompanyDetailActivity.createIntent(activity, 2, otherCompanyBase.tendId))
    }

    override fun onTailClick(tail: OtherCompanyTail) {
        // A company already flagged as default only gets a toast, so no request is sent for it.
        if (tail.isDefaultFlag) {
            activity.showToastRes(R.string.contacts_current_company_already_primary)
        }else{
            activity.presenterOf.setDefaultCompany(tail)
        }
    }

    override fun onCooperationClick(cooperation: OtherCompanyCooperation) {
        activity.startActivity(CooperationCompanyContactsActivity.createIntent(activity, cooperation, activity.idType, activity.chooseType, activity.maxNumber, activity.selectCode))
    }
    override fun onCompanyClick(base: OtherCompanyBase) {
        // The outside-contacts entry is recognised by comparing its name with a localized string,
        // so the entry's companyName must match that resource exactly.
        if (base.companyName == activity.resources.getString(R.string.contacts_activity_outside_contacts)) {
            // Builds a ContactsCompany for the outside entry with the fixed values 0 and "1" in
            // its positional fields, and passes the entry's orgName as companyName.
            val contactsCompany = ContactsCompany(base.iconUrl, base.iconResId, base.companyName, base.orgId, base.isManager, 0, base.tendId, "1", companyName = base.orgName)
            activity.startActivity(OutSideContactsActivity.newIntent(activity, contactsCompany, activity.idType, activity.chooseType, activity.maxNumber, activity.selectCode))
        } else {
            // A chooseType of 0 or 4 gives flag 1; any other value, for example 2, gives flag 2.
            val overrideJudgmentFlag = if (activity.chooseType == 0 || activity.chooseType == 4) {
                1
            } else {
                2
            }
            // The org key is tendId and orgId joined by an underscore, so tendId "t1" and orgId
            // "o9" give "t1_o9".
            activity.startActivity(
                    OrgStructureActivity.createIntent(
                            activity,
                            overrideJudgmentFlag,
                            "${base.tendId}_${base.orgId}", activity.maxNumber,
                            activity.idType, activity.chooseType, selectCode = activity.selectCode,
                            tendId = base.tendId, isManager = base.isManager)
            )
        }
    }

}
