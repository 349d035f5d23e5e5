/*
 * Function object that builds a new ConversationModel on every call.
 */
package com.calnovan.hio.ui.home

import com.calnovan.hio.data.repository.ConversationModel

internal object ConversationModelFactory : () -> ConversationModel {
    override fun invoke(): ConversationModel {
        return ConversationModel()
    }
}
