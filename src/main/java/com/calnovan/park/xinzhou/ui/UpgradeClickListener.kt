/*
 * Click handler that asks Bugly's Beta module to check for an app upgrade.
 */
package com.calnovan.park.xinzhou.ui

import android.view.View
import com.tencent.bugly.beta.Beta

internal object UpgradeClickListener : View.OnClickListener {
    override fun onClick(v: View?) {
        Beta.checkUpgrade()
    }
}
