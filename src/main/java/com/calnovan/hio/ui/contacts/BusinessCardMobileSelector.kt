/*
 * Click handler for a business-card screen. It picks one phone number from the activity's
 * mobileTypes and passes it to activity.requestPermissions, together with the storage,
 * read-contacts and write-contacts permissions. Numbers are deduplicated first. A choice dialog
 * appears only when two or more distinct numbers remain. A single number goes straight through,
 * and an empty list does nothing.
 */
package com.calnovan.hio.ui.contacts

import android.Manifest.permission.READ_CONTACTS
import android.Manifest.permission.WRITE_CONTACTS
import android.Manifest.permission.WRITE_EXTERNAL_STORAGE
import android.view.View
import com.calnovan.hio.R
import com.calnovan.hio.common.utils.SafeClickListener
import com.calnovan.hio.data.entity.MobileType
import com.calnovan.hio.widget.dialog.DialogSelectListFragment

class BusinessCardMobileSelector(val activity: BusinessCardMoreInfoActivity) : SafeClickListener() {
    override fun onSafeClick(v: View) {
        val mobileTypes = activity.mobileTypes

        val mobileSet = HashSet<String>()
        val mobileList = ArrayList<MobileType>()
        for (mobileType in mobileTypes) {
            // HashSet.add returns false for a number already seen, so only the first MobileType
            // for each number is kept, in the original order; for example [A, B, A] becomes [A,
            // B].
            if (mobileSet.add(mobileType.mobile)) {
                mobileList.add(mobileType)
            }
        }

        val mobileTips = ArrayList<String>(mobileList.size)
        for (mobileType in mobileList) {
            mobileTips.add(mobileType.mobile)
        }

        if (mobileTips.size > 1) {
            val fragment = DialogSelectListFragment.createInstance()
                    .setDatas(mobileTips, -1)
            val title = activity.resources.getString(R.string.contacts_business_please_select_mobile)
            fragment.setTitle(title)
                    .setOnDialogListItemClickListener(object : DialogSelectListFragment.OnDialogListItemClickListener {
                        // position indexes mobileTips, the same list the dialog was built from, so
                        // the tapped row maps back to its number.
                        override fun onItemClickListener(position: Int) = activity.requestPermissions(mobileTips[position],
                                WRITE_EXTERNAL_STORAGE,
                                READ_CONTACTS,
                                WRITE_CONTACTS)
                    })
                    .show(activity.supportFragmentManager, "")
        } else if (!mobileTips.isEmpty()) {
            activity.requestPermissions(mobileTips[0],
                    WRITE_EXTERNAL_STORAGE,
                    READ_CONTACTS,
                    WRITE_CONTACTS)
        }
    }
}
