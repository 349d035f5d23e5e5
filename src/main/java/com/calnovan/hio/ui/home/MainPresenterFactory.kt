/*
 * Function object creating a new ConversationGuidePresenter on every call.
 */
package com.calnovan.hio.ui.home

internal object MainPresenterFactory : () -> ConversationGuidePresenter {
    override fun invoke(): ConversationGuidePresenter {
        return ConversationGuidePresenter()
    }
}
