package com.calnovan.hio.ui.user

import android.content.Intent
import android.view.View

/**
 * Opens the mobile step of registration (register_find_type 0).
 */
object RegisterAccountClickListener : View.OnClickListener {
    override fun onClick(view: View) {
        view.context.startActivity(Intent(view.context, MobileActivity::class.java).putExtra("register_find_type", 0))
    }
}
