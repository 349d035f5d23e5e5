/*
 * Presenter that loads a group's announcement through a lazily created group model, registering
 * the request with addDisposable and reporting through AnnouncementCallback.
 */
package com.calnovan.hio.ui.chat

import com.calnovan.hio.data.repository.GroupModel
import com.calnovan.park.base.ui.BasePresenter

class GroupAnnouncementPresenter : BasePresenter<AnnouncementView>(), AnnouncementPresenter {

    private val model by lazy { GroupModel() }

    fun loadAnnouncement(groupId: String) {
        addDisposable(model.getAnnouncement(groupId, AnnouncementCallback(this)))
    }
}
