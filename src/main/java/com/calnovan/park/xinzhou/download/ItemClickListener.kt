/*
 * Click handler for a row's download button that dispatches on holder.state, which starts idle:
 * idle and unlisted states call listener.onStop, open calls onOpen, paused and failed start the
 * task, and completed and error stop it.
 */
package com.calnovan.park.xinzhou.download

import android.view.View
import com.calnovan.park.base.download.core.DownloadCompletedState
import com.calnovan.park.base.download.core.DownloadErrorState
import com.calnovan.park.base.download.core.DownloadFailedState
import com.calnovan.park.base.download.core.DownloadIdleState
import com.calnovan.park.base.download.core.DownloadOpenState
import com.calnovan.park.base.download.core.DownloadPausedState
import com.calnovan.park.xinzhou.download.contract.DownloadContractVO as ContractsVO

internal class ItemClickListener(private val holder: DownloadMainAdapter.MyViewHolder, private val item: ContractsVO)
    : View.OnClickListener {
    override fun onClick(view: View) {
        // Marks the holder so a later DownloadFailedState render reports the error through
        // ErrorHandler.
        holder.setClicked(true)
        var ka = holder.state
        when (ka) {
            is DownloadIdleState -> holder.getAdapter().listener.onStop(item)

            is DownloadPausedState -> holder.startTask()

            is DownloadCompletedState -> holder.stopTask()

            is DownloadErrorState -> holder.stopTask()

            is DownloadFailedState -> holder.startTask()

            is DownloadOpenState -> holder.getAdapter().listener.onOpen(item)

            else -> holder.getAdapter().listener.onStop(item)
        }
    }
}
