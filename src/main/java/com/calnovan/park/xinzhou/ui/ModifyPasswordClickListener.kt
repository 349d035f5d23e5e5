/*
 * On click, reads the old, new and confirmation passwords from the activity's fields and hands
 * them to the activity's presenter, which does all the checking.
 */
package com.calnovan.park.xinzhou.ui

import android.view.View
import android.widget.EditText
import com.calnovan.park.xinzhou.R

/**
 * Desc: 修改密码点击事件
 *
 */
internal class ModifyPasswordClickListener(private val activity: ModifyPasswordActivity) : View.OnClickListener {

    override fun onClick(v: View) {
        val modifyPasswordPresenter = ModifyPasswordActivity.getPresenter(activity)
        // Surrounding whitespace is trimmed, so a field holding only spaces reaches the presenter
        // as empty.
        val originalPassword = activity.findViewById<EditText>(R.id.itemOldPassword).text.toString().trim()
        val targetPassword = activity.findViewById<EditText>(R.id.itemNewPassword).text.toString().trim()
        val reEnterPassword = activity.findViewById<EditText>(R.id.itemNewPasswordConfirm).text.toString().trim()
        modifyPasswordPresenter.changePassword(originalPassword, targetPassword, reEnterPassword)
    }
}
