/*
 * Registers a router service at /park/oaMessageCount that posts each unread count it receives to
 * the default EventBus as an OaMessageCountEvent for subscribers; init does nothing.
 */
package com.calnovan.park.xinzhou.router

import android.content.Context
import com.calnovan.park.base.routerservice.OaMessageCountService
import com.calnovan.park.xinzhou.event.OaMessageCountEvent
import org.greenrobot.eventbus.EventBus
import com.alibaba.android.arouter.facade.annotation.Route

@Route(path = "/park/oaMessageCount")
class OaMessageCountServiceImpl : OaMessageCountService {

    override fun init(context: Context?) {
    }

    override fun setUnreadCount(messageCount: Int) {
        EventBus.getDefault().post(OaMessageCountEvent(messageCount))
    }

}
