/*
 * Routes a click on a file result row to onFileClicked of the adapter's listener, read at click
 * time; with no listener, nothing happens.
 */
package com.calnovan.hio.ui.search

import android.view.View
import com.calnovan.hio.common.utils.SafeClickListener
import com.calnovan.hio.data.entity.SearchFile

internal class SearchFileClickListener(private val holder: SearchResultAdapter.FileViewHolder, private val file: SearchFile) : SafeClickListener() {

    override fun onSafeClick(v: View) {
        val listener = holder.adapter.listener
        listener?.onFileClicked(file)
    }
}
