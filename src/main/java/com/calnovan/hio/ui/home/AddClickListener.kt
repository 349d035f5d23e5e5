/*
 * Opens the add menu by passing any click to the fragment's tryLazyLoad.
 */
package com.calnovan.hio.ui.home

import android.view.View

internal class AddClickListener(private val fragment: ConversationFragment) : View.OnClickListener {

    override fun onClick(v: View?) {
        fragment.tryLazyLoad()
    }
}
