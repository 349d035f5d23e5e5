/*
 * Handles clicks in the common-app grid of WorkCommonAppActivity. onItemClick starts a dedicated
 * screen for a few appids. For any other appid it runs netOfficeUrl through CipherUtils with the
 * tenant id, appid and orgType, then opens the result in BrowserActivity. The other two callbacks
 * pass the position and the activity's applications list to the activity presenter, and adding is
 * capped by a count of shown entries.
 */
package com.calnovan.hio.ui.work

import com.calnovan.hio.R
import com.calnovan.hio.common.utils.CipherUtils
import com.calnovan.hio.data.entity.WorkCommonApplication
import com.calnovan.hio.ui.attendance.AttendanceActivity
import com.calnovan.hio.ui.disk.CompanyCloudsActivity
import com.calnovan.hio.ui.home.BrowserActivity

class WorkAppItemListener(val activity: WorkCommonAppActivity) : CommonAppAdapter.AppClickListener {

    override fun onItemClick(settingItem: WorkCommonApplication) {

        // appid is matched as a string, and any value not listed falls to the browser branch.
        when (settingItem.appid) {
            "1" -> {
                activity.startActivity(AttendanceActivity.createIntentForTenant(activity, activity.tendId))
            }
            "1003" -> {
                // This branch starts no screen itself; it asks the activity presenter to load the
                // current company for the tenant.
                activity.mPresenter.loadCurrentCompany(activity.tendId)
            }
            "1008" -> {
                activity.startActivity(CompanyCloudsActivity.createIntent(activity, 2, activity.tendId))
            }
            else -> {

                val openUrl4 = CipherUtils.encryptUrl(
                        settingItem.netOfficeUrl, activity.tendId,
                        settingItem.appid, activity.orgType)
                activity.startActivity(BrowserActivity.createIntent(activity, openUrl4))

            }

        }
    }

    override fun onOptionClick(position: Int) {
        activity.mPresenter.removeApplication(activity.tendId, position, activity.applications)

    }

    override fun onAppRemoved(position: Int) {

        // Counts entries of type 1 that have loacalShowState set and category 3. For example, a
        // count of 7 allows the add, while 8 shows the limit toast.
        val size = activity.applications.filter {
            it.type == 1 &&
                    it.loacalShowState
                    && it.category == 3
        }.size
        if (size < 8) {
            activity.mPresenter.addApplication(activity.tendId, position, activity.applications)

        } else {
            activity.showToastById(R.string.work_main_max_show_number)
        }

    }

}
