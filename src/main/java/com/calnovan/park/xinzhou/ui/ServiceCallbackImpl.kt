/*
 * Routes item callbacks from a service list in a ConversationFragment to screens, tabs and events.
 * onItemError opens the download route with the given id, while onItemClick picks an action by
 * type. Type 0 opens a link in one of three ways chosen by modify, sending the user to log in
 * first where needed. Types 3 to 6 switch a MainActivity host to its work tab, then steer the
 * interaction pages through AccountPreferences and EventBus; the other types open fixed routes.
 * Request codes 100, 101 and 102 tell the started activities apart when their results come back.
 */
package com.calnovan.park.xinzhou.ui

import android.content.Intent
import android.text.TextUtils
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.launcher.ARouter
import com.calnovan.park.base.utils.AccountHelper
import com.calnovan.park.xinzhou.helper.AccountPreferences
import com.calnovan.park.xinzhou.helper.WebUrlHelper
import com.calnovan.park.xinzhou.interaction.event.InteractionPageEvent
import com.calnovan.park.xinzhou.interaction.event.TabSwitchEvent
import com.calnovan.park.xinzhou.router.ParkRouter
import com.calnovan.hio.common.utils.CipherUtils
import org.greenrobot.eventbus.EventBus

class ServiceCallbackImpl(private val fragment: ConversationFragment) : OnItemClickListener {

    override fun onItemError(servicedId: String) {
        // ARouter builds a postcard for the /download/main path that carries the id as
        // DOWNLOAD_CONTRACTS_PARAMS_ID, then navigates using the fragment's activity.
        val builder: Postcard = ARouter.getInstance().build("/download/main")
        builder.withString("DOWNLOAD_CONTRACTS_PARAMS_ID", servicedId)
        builder.navigation(fragment.activity)
    }

    /**
     * type picks the action; link, modify and serverId are read only by the branches that need
     * them, and result matters only for type 0 with an ordinary modify value and an empty link.
     */
    override fun onItemClick(type: Int, link: String?, modify: Int, serverId: String?, result: Boolean) {
        when (type) {
            0 -> {
                // modify 1 and 2 need a logged-in user, any other value opens the link directly
                if (modify != 1 && modify != 2) {
                    if (!TextUtils.isEmpty(link)) {
                        // The link goes to BrowserActivity after WebUrlHelper.buildH5Url, started
                        // from the fragment with request code 102.
                        val intent = Intent(fragment.context, BrowserActivity::class.java)
                        intent.putExtra("BROWSER_URL_KEY", WebUrlHelper.buildH5Url(link.toString()))
                        fragment.startActivityForResult(intent, 102)
                    } else {
                        // An empty link shows the error page only when result is false; with
                        // result true the click does nothing.
                        if (!result) {
                            ParkRouter.openErrorPage()
                        }
                    }
                } else if (modify == 2) {
                    if (!TextUtils.isEmpty(link)) {
                        if (AccountHelper.isLoggedIn()) {
                            if (link != null) {
                                fragment.presenter.loadWebPage(link)
                            }
                        } else {
                            val activity = fragment.activity ?: return
                            ParkRouter.openLoginForResult(activity, 101)
                        }
                    } else {
                        ParkRouter.openErrorPage()
                    }
                } else {
                    if (!TextUtils.isEmpty(link)) {
                        if (AccountHelper.isLoggedIn()) {
                            if (!TextUtils.isEmpty(link)) {
                                ParkRouter.openBrowserEncoded(link!!)
                            }
                        } else {
                            val activity = fragment.activity ?: return
                            ParkRouter.openLoginForResult(activity, 100)
                        }
                    } else {
                        ParkRouter.openErrorPage()
                    }
                }
            }
            // The empty branch keeps type 10 out of else, so its link is never opened.
            10 -> {
            }
            // Type 2 opens the download route for serverId; a null id does nothing.
            2 -> {
                if (serverId != null) {
                    ParkRouter.openDownload(serverId)
                }
            }
            // Type 9 opens the browser with the value from CipherUtils.Codec, ignoring link.
            9 -> {
                ParkRouter.openBrowser(CipherUtils.Codec.value())
            }
            8 -> {
                ParkRouter.openDisk()
            }
            3 -> {
                // The tab switch is made only when the host is a MainActivity.
                val mainActivity = fragment.activity as? MainActivity
                if (mainActivity != null) {
                    mainActivity.switchToWorkTab()
                }
                // Posted sticky so InteractionFragment gets it on registration even if it has not
                // subscribed yet; type 2 is the only kind its loadCurrentFragment acts on.
                // skipClickItem 0 then makes its onUserVisible and onHiddenChanged select page 0.
                EventBus.getDefault().postSticky(TabSwitchEvent(0, type = 2))
                AccountPreferences.skipClickItem = 0
            }
            4 -> {
                val mainActivity = fragment.activity as? MainActivity
                if (mainActivity != null) {
                    mainActivity.switchToWorkTab()
                }
                // Same as type 3 for page 1: skipClickItem 1 makes InteractionFragment select the
                // activity page and post InteractionTabEvent(1).
                EventBus.getDefault().postSticky(TabSwitchEvent(1, type = 2))
                AccountPreferences.skipClickItem = 1
            }
            // Types 5 and 6 store the company choice before switching tabs and post plain events,
            // so only subscribers already registered receive them.
            5 -> {
                AccountPreferences.setSkipInteractionCompany(0)
                val mainActivity = fragment.activity as? MainActivity
                if (mainActivity != null) {
                    mainActivity.switchToWorkTab()
                }
                EventBus.getDefault().post(InteractionPageEvent(0))
                EventBus.getDefault().post(TabSwitchEvent(2, 0, 2))
            }
            // Type 6 mirrors type 5 with 1 in place of 0.
            6 -> {
                AccountPreferences.setSkipInteractionCompany(1)
                val mainActivity = fragment.activity as? MainActivity
                if (mainActivity != null) {
                    mainActivity.switchToWorkTab()
                }
                EventBus.getDefault().post(InteractionPageEvent(1))
                EventBus.getDefault().post(TabSwitchEvent(2, 1, 2))
            }
            // Type 7 only switches a MainActivity host to its service tab.
            7 -> {
                val mainActivity = fragment.activity as? MainActivity
                if (mainActivity != null) {
                    mainActivity.switchToServiceTab()
                }
            }
            else -> {
                if (!TextUtils.isEmpty(link)) {
                    ParkRouter.openBrowserEncoded(link!!)
                }
            }
        }
    }

}
