/*
 * Forwards a delete tap on a file row to the adapter's listener with the file and its bound
 * position, doing nothing while no listener is set.
 */
package com.calnovan.hio.ui.chat

import android.view.View

import com.calnovan.hio.data.chat.FindFile

class DeleteFileClickListener(val holder: FindFileAdapter.FileViewHolder, val file: FindFile, val position: Int) : View.OnClickListener {
    
    override fun onClick(v: View?) {
        holder.adapter.itemListener?.deleteFile(file, position)
    }
}
