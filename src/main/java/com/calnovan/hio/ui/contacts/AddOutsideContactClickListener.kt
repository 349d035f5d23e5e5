/*
 * Builds a ContactsCompany from the activity's own avatar and its current company's name, id and
 * tendId, then opens the outside-contact editor with it in edit type 2.
 */
package com.calnovan.hio.ui.contacts

import android.view.View
import com.calnovan.hio.common.utils.SafeClickListener
import com.calnovan.hio.data.entity.ContactsCompany

class AddOutsideContactClickListener(private val activity: BusinessCardMoreInfoActivity) : SafeClickListener() {
    override fun onSafeClick(v: View) {
        val list = activity.myInfo
        val avatarUrl = list?.avatarUrl
        val companyName =activity.companyInfo?.organizationName
        val companyId =activity.companyInfo?.organizationId
        // A missing tendId becomes an empty string, while avatar, company name and id simply stay
        // null when their source is null.
        val tendId =activity.companyInfo?.tendId ?:""
        val company = ContactsCompany(avatarUrl, null, companyName, companyId, true, tendId = tendId)
        activity.startActivity(EditBusinessCardOutsideContactActivity.createIntent(
                context = activity, editType = 2, contactsCompany = company,companyInfo = activity.companyInfo))
    }
}
