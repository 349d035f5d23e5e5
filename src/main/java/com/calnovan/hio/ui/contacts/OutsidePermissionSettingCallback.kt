/*
 * Callbacks for the outside-permission screen that start picking either the master or the sharers.
 * Each callback sets the activity's mode, clears RLMTempUserHelper and preloads it, through the
 * presenter, with the sids of the managers already in that role. It then opens
 * OrgStructureActivity for the current company.
 */
package com.calnovan.hio.ui.contacts

import android.text.TextUtils
import com.calnovan.hio.data.local.RLMTempUserHelper

class OutsidePermissionSettingCallback(private val activity: OutsidePermissionSettingActivity) :
    OutsideManagerAdapter.OutsideManagerListener {
    override fun onMasterClick() {
        // The mode string is set first so that the activity can tell which role the selection
        // returns for.
        activity.mode = "SELECT_MASTER"
        val tempHelper = RLMTempUserHelper.getInstance()
        tempHelper.clearAll()
        // Only managers with shareType 2 and a non-empty sid count as the current master, which
        // makes the later non-null assertion hold.
        val list = activity.managers.filter { it.shareType == 2 && !TextUtils.isEmpty(it.sid) }.map { it.sid!! }
        activity.presenter.addTempUsers(list)

        // The org id is built as tendId_organizationId, so tendId "T1" and organizationId "O9"
        // give "T1_O9".
        val intent = activity.companyInfo?.tendId?.let {
            OrgStructureActivity.createIntent(
                activity,
                2,
                "${activity.companyInfo?.tendId}_${activity.companyInfo?.organizationId}",
                1,
                2,
                1,
                90,
                tendId = it
            )
        }
        // When the company has no tendId, no screen opens, yet the mode and the temporary users
        // have already been replaced.
        intent?.let { activity.startActivity(it) }
    }

    override fun onShareClick() {
        activity.mode = "SELECT_SHARES"
        // This is the complement of onMasterClick: every manager whose shareType is not 2 and who
        // has a sid.
        val list = activity.managers.filter { it.shareType != 2 && !it.sid.isNullOrEmpty() }.map { it.sid!! }
        // The list is computed before the helper is cleared, and addTempUsers then refills the
        // helper with it.
        val tempHelper = RLMTempUserHelper.getInstance()
        tempHelper.clearAll()
        activity.presenter.addTempUsers(list)
        // This call differs from the master one only in its third and sixth arguments (200 and 2
        // instead of 1 and 1).
        val intent = activity.companyInfo?.tendId?.let {
            OrgStructureActivity.createIntent(
                activity,
                2,
                "${activity.companyInfo?.tendId}_${activity.companyInfo?.organizationId}",
                200,
                2,
                2,
                90,
                tendId = it
            )
        }
        intent?.let { activity.startActivity(it) }
    }
}
