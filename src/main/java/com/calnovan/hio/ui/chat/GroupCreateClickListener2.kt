/*
 * Starts group creation when the create button is tapped, passing the trimmed group name, the
 * activity's avatar URL and its current members to the presenter.
 */
package com.calnovan.hio.ui.chat

import android.view.View
import android.widget.EditText
import com.calnovan.hio.R

internal class GroupCreateClickListener2 constructor(
        private val mActivity: GroupCreateActivity) : View.OnClickListener {
        override fun onClick(view: View) {
                // The loading flag drops repeat taps, so only one create request is pending at a
                // time.
                if (!mActivity.loading) {
                        mActivity.showLoading()
                        mActivity.loading = true
                        mActivity.mPresenter.createGroup2(
                                mActivity.findViewById<EditText>(R.id.mGroupNameEditText).text.toString().trim(),
                                mActivity.avatarUrl,
                                mActivity.currentMembers
                        )
                }
        }
}
