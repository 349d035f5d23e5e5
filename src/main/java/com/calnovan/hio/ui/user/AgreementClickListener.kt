/*
 * When the agreement text is tapped, opens the user agreement page through the "/park/browser"
 * route, passing the address that CipherUtils.getUrl builds from the page path.
 */
package com.calnovan.hio.ui.user

import android.view.View
import com.alibaba.android.arouter.launcher.ARouter
import com.calnovan.hio.common.utils.CipherUtils

/**
 * Declared as an object because it holds no state, so PasswordActivity registers this one shared
 * instance directly.
 */
object AgreementClickListener : View.OnClickListener {
    override fun onClick(v: View?) {
        val postcard = ARouter.getInstance().build("/park/browser")
        postcard.withString("BROWSER_URL_KEY", CipherUtils.getUrl("/app/user_login/user_agreement.html"))
        postcard.navigation()
    }
}
