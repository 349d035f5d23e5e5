/*
 * Success callback for the starred-contact request in SyncScheduler; it receives the
 * ContactsStarList entries and takes no action on them.
 */
package com.calnovan.hio.service

import com.calnovan.hio.data.entity.ContactsStarList
import io.reactivex.functions.Consumer

internal class AttentionListConsumer : Consumer<List<ContactsStarList>> {
    override fun accept(list: List<ContactsStarList>?) {
    }
    companion object {
        val instance = AttentionListConsumer()
    }
}
