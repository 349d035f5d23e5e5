/*
 * Acts as a two-step menu button for board settings. The first click switches the activity and
 * adapter into edit mode and relabels the menu as save; a later click saves the items through the
 * presenter.
 */
package com.calnovan.hio.ui.work

import android.view.View
import com.calnovan.hio.R
import kotlinx.android.synthetic.main.work_common_app_activity.*

class WorkBoardSettingClickListener(private val activity: WorkBoardSettingActivity) : View.OnClickListener {

    override fun onClick(view: View?) {
        if (activity.editMode) {
            activity.mPresenter.saveBoardSettings(activity.mTendID, activity.items)
        } else {
            activity.editMode = true
            activity.mTitleBar.setMenuText(R.string.app_save)
            activity.adapter.editMode = activity.editMode
        }
    }
}
