package com.calnovan.hio.ui.chat

import com.calnovan.hio.ui.home.BrowserActivity

internal class OpenUrlAction(private val owner: ChatAdapter2) : Function1<String, Unit> {
    override fun invoke(url: String) {
        if (!url.startsWith("http://", true)
                && !url.startsWith("https://", true)) {
            owner.context.startActivity(BrowserActivity
                    .createIntent(owner.context, "http://$url"))
        } else {
            owner.context.startActivity(BrowserActivity
                    .createIntent(owner.context, url))
        }
    }
}
