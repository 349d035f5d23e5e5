/*
 * Click handler for the right icon of a selected-user row that passes that row's user data to the
 * adapter's listener, read at click time, if one is set.
 */
package com.calnovan.hio.ui.contacts

import android.view.View

import com.calnovan.hio.data.org.SelectedUserData
import com.calnovan.hio.ui.contacts.SelectedUserAdapter.SelectedUserViewHolder

internal class ItemDeleteClickListener(private val holder: SelectedUserViewHolder,
                              private val data: SelectedUserData) : View.OnClickListener {
    override fun onClick(view: View?) {
        val listener = holder.getAdapter().listener
        listener?.onItemClick(data)
    }
}
