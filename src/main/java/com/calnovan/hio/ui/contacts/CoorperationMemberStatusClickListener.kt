/*
 * Status-area click for a member row, dispatched on the adapter's mode at click time to the
 * adapter's listener: mode 0 places a call, modes 1 and 2 toggle selection, mode 4 reports an
 * avatar click.
 */
package com.calnovan.hio.ui.contacts

import android.view.View
import com.calnovan.hio.data.entity.CoorperationMember

class CoorperationMemberStatusClickListener(
        private val holder: CooperationMemberAdapter.MemberViewHolder, private val member: CoorperationMember,
                                            private val position: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        val mode = holder.adapter.mode
        val listener = holder.adapter.listener
        when (mode) {
            0 -> {
                listener?.onCallPhone(member)
            }
            1, 2 -> {
                // Status 2 reports unchecking and status 1 reports checking, with the row
                // position; other statuses and unlisted modes do nothing.
                when (member.checkStatus) {
                    2 -> {
                        listener?.onCheckChanged(false, member, position)
                    }
                    1 -> {
                        listener?.onCheckChanged(true, member, position)
                    }
                }
            }
            4 -> {
                listener?.onAvatarClick(member)
            }
        }
    }
}
