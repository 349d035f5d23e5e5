/*
 * Click listener for one item in the file search list that passes the clicked FindFile to the
 * adapter's item listener.
 */
package com.calnovan.hio.ui.chat

import android.view.View

import com.calnovan.hio.data.chat.FindFile

internal class FindFileClickListener(
        private val holder: FindFileAdapter.FileViewHolder,
        private val file: FindFile,
        private val position: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        // If the adapter has no item listener set, the safe call makes the click do nothing.
        holder.adapter.itemListener?.onFileClick(file)
    }
}
