package com.calnovan.hio.ui.chat

import com.calnovan.hio.data.chat.FindFile
import com.calnovan.hio.data.msg.model.IMMessage
import com.calnovan.park.base.ui.BaseView

/**
 * The view contract for the file list screen: it shows found files, picks a forward target for a
 * message and shows an error text.
 */
interface FindFileView : BaseView {
    fun showFiles(filesList: List<FindFile>)
    fun selectForwardTarget(message: IMMessage)

    fun showError(requestMsg: String)
}
