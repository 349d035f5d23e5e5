/*
 * ARouter provider contract through which an implementation receives an unread message count.
 */
package com.calnovan.park.base.routerservice

import com.alibaba.android.arouter.facade.template.IProvider

interface OaMessageCountService : IProvider {
    fun setUnreadCount(count: Int)
}
