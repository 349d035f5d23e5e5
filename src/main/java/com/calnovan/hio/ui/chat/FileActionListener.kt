package com.calnovan.hio.ui.chat

import com.calnovan.hio.data.chat.FindFile

/**
 * A file row's tap opens it; share and delete carry the row position.
 */
interface FileActionListener {
    fun onFileClick(findFile: FindFile)
    fun shareFile(findFile: FindFile, position: Int)

    fun deleteFile(findFile: FindFile, position: Int)
}
