/*
 * Adapts the conference manager's existence check to a ResultCallback: true goes to
 * onSuccess(true), false to onError(-1, "false").
 */
package com.calnovan.hio.ui.audio.conference

import com.valrezo.ui.utils.ConferenceManager
import com.calnovan.hio.data.net.ResultCallback

class ConferenceExistCallback internal constructor(internal val callback: ResultCallback<Boolean>) : ConferenceManager.ConfCallBack {

    override fun isExistConference(isExist: Boolean) {
        if (isExist) callback.onSuccess(true)
        else callback.onError(-1, "false");
    }
}
