/*
 * Routes actions from the mine page by the integer code passed to onError. Some codes open the URL
 * in args in the browser. Others switch MainActivity to the work tab and post EventBus events that
 * pick a tab; codes 5 and 6 also post a filter type, which they first store in AccountPreferences.
 */
package com.calnovan.park.xinzhou.ui

import android.text.TextUtils
import com.calnovan.hio.common.utils.CipherUtils
import com.calnovan.park.xinzhou.helper.AccountPreferences
import com.calnovan.park.xinzhou.interaction.event.FilterTypeEvent
import com.calnovan.park.xinzhou.interaction.event.TabChangeEvent
import com.calnovan.park.xinzhou.router.ParkRouter
import org.greenrobot.eventbus.EventBus

class MineActionHandler(private val fragment: MineFragment) : RouteCallback2 {
    override fun onError(code: Int, args: String?) {
        when (code) {
            // Codes 0, 1 and any code without a branch open args only when it is non-empty, so
            // null or blank args do nothing.
            0, 1 ->
                if (!TextUtils.isEmpty(args)) {
                    ParkRouter.openBrowserEncoded(args!!)
                }
            // The as? cast skips the tab switch when the host is not a MainActivity, but the event
            // is still posted.
            3 -> {
                (fragment.activity as? MainActivity)?.switchToWorkTab()
                EventBus.getDefault().post(TabChangeEvent(0))

            }

            4 ->{
                (fragment.activity as? MainActivity)?.switchToWorkTab()
                EventBus.getDefault().post(TabChangeEvent(1))

            }

            // Codes 5 and 6 differ only in the 0 or 1 they store and send in both events.
            5 -> {
                AccountPreferences.setSkipInteractionCompany(0)
                (fragment.activity as? MainActivity)?.switchToWorkTab()
                EventBus.getDefault().post(FilterTypeEvent(
                        0
                ))
                EventBus.getDefault().post(TabChangeEvent(
                        2,
                        0
                ))
            }
            6 -> {
                AccountPreferences.setSkipInteractionCompany(1)
                (fragment.activity as? MainActivity)?.switchToWorkTab()
                EventBus.getDefault().post(FilterTypeEvent(
                        1
                ))
                EventBus.getDefault().post(TabChangeEvent(
                        2,
                        1
                ))

            }
            7 -> {
                (fragment.activity as? MainActivity)?.switchToServiceTab()
            }
            8 -> ParkRouter.openDisk()
            // This code ignores args.
            9 -> ParkRouter.openBrowser(CipherUtils.Codec.value());
        else -> {
                if (!TextUtils.isEmpty(args)) {
                    ParkRouter.openBrowserEncoded(args!!)
                }
            }
        }
    }
}
