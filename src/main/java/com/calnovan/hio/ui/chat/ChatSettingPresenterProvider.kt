/*
 * A function object that builds a fresh ChatSettingPresenter each time it is invoked.
 */
package com.calnovan.hio.ui.chat

object ChatSettingPresenterProvider : () -> ChatSettingPresenter {
    override fun invoke(): ChatSettingPresenter {
        return ChatSettingPresenter()
    }
}
