package com.calnovan.hio.ui.disk

import io.reactivex.functions.Consumer
import com.calnovan.hio.BaseDataInit
import com.calnovan.hio.R
import com.calnovan.hio.common.download.core.Failed
import com.calnovan.hio.common.download.core.Status
import com.calnovan.hio.common.download.helper.loge
import com.calnovan.hio.common.utils.ToastUtils

/**
 * Handles each new download status for a row.
 */
internal class DownloadStatusConsumer4<T>(val holder: DiskDownloadAdapter2.UpDownViewHolder) : Consumer<Status> {
    override fun accept(status: Status) {
        // This checks the new status as it arrives, so a failure is reported on the status that
        // carries it.
        if(status is Failed){
            if(status.throwable.message.toString() == "Illegal download type"){
                // A failure with the message "Illegal download type" is shown to the user as a
                // missing file.
                ToastUtils.instance.show(BaseDataInit.instance.applicationContext,R.string.error_file_not_exits)
            }
            loge("Failed",status.throwable)
        }
        // Store the status first, because updateStatus and handleStatus may read holder.status.
        holder.status = status
        holder.updateStatus(status)
        holder.handleStatus(status)
    }
}
