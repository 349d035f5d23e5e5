/*
 * When a bulk delete emits, posts a DeleteEvent on the default EventBus and shows the deleted
 * message if the presenter still has a view.
 */
package com.calnovan.park.xinzhou.download

import com.calnovan.park.xinzhou.R
import io.reactivex.functions.Consumer
import org.greenrobot.eventbus.EventBus

class DeleteSuccessConsumer(private val owner: DeleteAllConsumer) : Consumer<Any> {
    override fun accept(t: Any?) {
        EventBus.getDefault().post(DeleteEvent())
        owner.presenter.view?.showMessageRes(R.string.download_download_has_deleted)

    }
}
