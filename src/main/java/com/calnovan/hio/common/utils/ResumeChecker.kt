package com.calnovan.hio.common.utils

import com.calnovan.hio.im.ImSdkManager

/**
 * Run when a message screen resumes: rebuilds the conversation list from storage, so its header
 * shows the current connection state and the counts read on that screen.
 */
class ResumeChecker private constructor() {

    fun check() {
        ImSdkManager.getInstance().reloadConversations()
    }

    companion object {
        private val checker by lazy { ResumeChecker() }

        fun getInstance(): ResumeChecker = checker
    }
}
