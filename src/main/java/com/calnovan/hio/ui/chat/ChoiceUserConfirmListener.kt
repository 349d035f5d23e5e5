package com.calnovan.hio.ui.chat

import android.view.View

/**
 * On tap, submits the activity's current items through its presenter's submitFlowUsers.
 */
class ChoiceUserConfirmListener(private val mActivity: ChoiceUserActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        mActivity.mPresenter.submitFlowUsers(mActivity.items)
    }
}
