/*
 * Any share error, whatever the throwable, shows the same fixed string resource; the error's
 * details are dropped.
 */
package com.calnovan.hio.ui.disk

import com.calnovan.hio.R
import io.reactivex.functions.Consumer

class ShareErrorConsumer(private val activity: FileDetailActivity) : Consumer<Throwable> {
    override fun accept(throwable: Throwable?) {
        activity.showToastAction(R.string.contacts_share_down_file)
    }
}
