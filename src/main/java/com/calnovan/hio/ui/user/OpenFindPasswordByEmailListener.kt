/*
 * Opens the find-password route with register_find_type set to 1. The SMS listener opens the same
 * route with 0.
 */
package com.calnovan.hio.ui.user

import android.view.View
import com.alibaba.android.arouter.launcher.ARouter

object OpenFindPasswordByEmailListener : View.OnClickListener {
    override fun onClick(view: View?) {
        ARouter.getInstance().build("/hio/password").apply {
            withInt("register_find_type", 1)
        }.navigation()
    }
}
