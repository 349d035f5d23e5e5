/*
 * Task that always returns a new empty list of selected items.
 */
package com.calnovan.hio.ui.audio.load

import com.calnovan.hio.net.rx.CallableTask
import com.calnovan.hio.ui.audio.model.AudioSelectedItem

class EmptyListCallable : CallableTask<List<AudioSelectedItem>> {
    override fun call(): List<AudioSelectedItem> {
        return ArrayList()
    }
}
