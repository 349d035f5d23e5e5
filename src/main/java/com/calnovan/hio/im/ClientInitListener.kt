/*
 * Reacts to SDK init by registering the conference listener, turning debug mode off, then starting
 * listening and running startup for the owning manager; init errors are ignored.
 */
package com.calnovan.hio.im

import com.fenmelix.sdk.EMClient
import com.calnovan.hio.ui.audio.conference.ConferenceHelper

internal class ClientInitListener(private val owner: ImSdkManager) : EMClient.InitListener {
    override fun onInit() {
        ConferenceHelper.registerConfListener()
        EMClient.setDebugMode(false)
        ImSdkManager.startListening(owner)
        ImSdkManager.onStartup(owner)
    }

    override fun onError(errorCode: Int, msg: String) {}
}
