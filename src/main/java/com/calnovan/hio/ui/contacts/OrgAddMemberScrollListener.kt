/*
 * Scroll listener that hides the soft keyboard whenever the list's scroll state changes while a
 * view in the activity holds focus.
 */
package com.calnovan.hio.ui.contacts

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.inputmethod.InputMethodManager

/**
 * 页面滑动监听，若滑动事件有效则隐藏系统输入法
 */
class OrgAddMemberScrollListener(private val activity: OrgStuctureAddMemberActivity) :
    RecyclerView.OnScrollListener() {

    /**
     * This runs on every state change, including the change to idle, so the keyboard is hidden as
     * soon as a scroll starts.
     */
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)
        //获取InputMethodManager，隐藏软键盘
        val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // With no focused view there is no window token to hide from, so nothing happens.
        if (imm.isActive && activity.currentFocus != null) {
            if (activity.currentFocus.windowToken != null) {
                imm.hideSoftInputFromWindow(
                    activity.currentFocus.windowToken,
                    InputMethodManager.HIDE_NOT_ALWAYS
                )
            }
        }
    }
}
