package com.calnovan.hio.ui.chat

import com.calnovan.hio.data.chat.FindFile

/**
 * Files can be reported with or without the row position; long clicks always carry it.
 */
interface FileActionListener {
    fun onFileClick(findFile: FindFile)
    fun onFileClick(findFile: FindFile, position: Int)

    fun onFileLongClick(findFile: FindFile, position: Int)
}
