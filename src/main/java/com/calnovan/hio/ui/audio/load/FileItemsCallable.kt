/*
 * Task that delegates to AudioRepository.collectFileItems with the conversation id and existence
 * filter fixed at construction, so loadFiles can hand it to SchedulerUtils.
 */
package com.calnovan.hio.ui.audio.load

import com.calnovan.hio.net.rx.CallableTask
import com.calnovan.hio.ui.audio.model.AudioGroupFileItem

class FileItemsCallable constructor(
    private val repository: AudioRepository,
    private val conversationId: String,
    private val existingOnly: Boolean
) : CallableTask<List<AudioGroupFileItem>> {
    override fun call(): List<AudioGroupFileItem> {
        return repository.collectFileItems(conversationId, existingOnly)
    }
}
