/*
 * Opens the /park/main route through ARouter, passing front set to "second".
 */
package com.calnovan.hio.ui.home

import com.alibaba.android.arouter.launcher.ARouter

internal class OpenParkMainRunnable(private val owner: MainAnimationListener) : Runnable {
    override fun run() {
        val postcard = ARouter.getInstance()
                .build("/park/main")
                .withString("front", "second")
        // Zero enter and exit animation resources make the screen switch instant.
        postcard.withTransition(0, 0) // 取消过渡动画
        postcard.navigation(owner.activity)
    }
}
