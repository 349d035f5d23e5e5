/*
 * Success step of cache clearing. It ignores the Boolean, first dismisses the second loading
 * indicator and then shows the cache-cleared message.
 */
package com.calnovan.park.xinzhou.ui

import io.reactivex.functions.Consumer
import com.calnovan.park.xinzhou.R

internal class ClearCacheSuccessConsumer(private val activity: SettingActivity) : Consumer<Boolean> {

    override fun accept(t: Boolean?) {
        activity.dismissLoading2()
        SettingActivity.showMessage(activity, R.string.mine_setting_cache_clear_success)
    }
}
