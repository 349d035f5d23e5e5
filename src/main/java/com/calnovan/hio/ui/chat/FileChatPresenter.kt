/*
 * Drives the file list screen: it loads files and forwards messages through a FileModel, and the
 * callbacks then pass results to this presenter's view. Deleting a message goes through a second
 * chat model instead.
 */
package com.calnovan.hio.ui.chat

import com.calnovan.park.base.ui.BasePresenter

class FileChatPresenter : BasePresenter<FindFileView>(), ChatView {

    /**
     * lazy runs the factory once, on first use, so one FileModel serves every later call.
     */
    private val model by lazy(FileModelFactory)
    private val chatModel by lazy(ChatModelFactory2)


    fun loadFileList(cid: String) {
        addDisposable(model.getFileList(cid, FileListCallback(this)))
    }


    fun deleteMessage(msgId: String) {
        chatModel.deleteMessageByMsgId(msgId)
    }


    fun forwardMessage2(msgId: String) {
        addDisposable(model.forwardMessage(msgId, ForwardMessageCallback(this)))
    }

}
