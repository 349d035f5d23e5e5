/*
 * Opens the in-app browser route with the user-agreement page URL built by CipherUtils, which is
 * passed under the BROWSER_URL_KEY extra. One stateless object serves every view it is attached
 * to.
 */
package com.calnovan.hio.ui.user

import android.view.View
import com.alibaba.android.arouter.launcher.ARouter
import com.calnovan.hio.common.utils.CipherUtils

/**
 * 跳过去:
 *   用户协议
 */
internal object BrowserAgreementClickListener : View.OnClickListener {
    override fun onClick(v: View) {
        ARouter.getInstance().build("/park/browser")
                .withString("BROWSER_URL_KEY", CipherUtils.getUrl("/app/user_login/user_agreement.html"))
                .navigation()
    }
}
