package com.calnovan.hio.ui.user

import android.content.Intent
import android.view.View

/**
 * Opens the mobile step of password recovery (register_find_type 1).
 */
object ForgetPasswordClickListener : View.OnClickListener {
    override fun onClick(view: View) {
        view.context.startActivity(Intent(view.context, MobileActivity::class.java).putExtra("register_find_type", 1))
    }
}
