/*
 * Singleton source that emits one JSON string and then completes. The payload is a 200 OK result
 * wrapping app info built from -1, an empty string and the stored community's id. The id is null
 * when no community is saved, and Gson omits null fields by default, so the id key is then absent.
 */
package com.calnovan.park.xinzhou.ui

import com.google.gson.Gson
import com.calnovan.park.xinzhou.helper.AccountPreferences
import com.calnovan.park.xinzhou.model.AppInfoData
import com.calnovan.park.xinzhou.model.JsResult as JsResult2
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe

class UserInfoResponseSource private constructor() : ObservableOnSubscribe<String> {

    companion object {
        @JvmStatic
        val instance = UserInfoResponseSource()
    }

    override fun subscribe(emitter: ObservableEmitter<String>) {
        val community = AccountPreferences.communityInfo
        val appInfo = AppInfoData(-1, "", community?.id)
        val result = JsResult2(200, "OK", appInfo)
        emitter.onNext(Gson().toJson(result))
        emitter.onComplete()
    }
}
