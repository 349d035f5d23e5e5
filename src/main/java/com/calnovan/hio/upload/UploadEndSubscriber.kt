package com.calnovan.hio.upload

import com.valrezo.ui.utils.FileInfo
import com.calnovan.hio.data.repository.CloudModel
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Hears the events of one upload on EventBus and tells its screen how the upload ended: success once
 * it has succeeded (status 3), the message once it has failed (status 2); it stops listening at
 * either end or at a cancel (status 4).
 */
internal class UploadEndSubscriber(
    private val params: UploadParams,
    private val callBack: CloudTransferManager.TransferCallBack
) {
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUploadEvent(event: UploadEvent) {
        if (event.uploadId != params.id || event.status < 2) return
        EventBus.getDefault().unregister(this)
        when (event.status) {
            3 -> {
                val info = FileInfo()
                info.localPath = params.filePath
                info.fileName = params.name
                info.fileSize = params.size
                callBack.onTransferSuccess(info, CloudModel())
            }
            // the failure's message travels in the event's url
            2 -> callBack.onTransferError(event.url.orEmpty())
        }
    }
}
