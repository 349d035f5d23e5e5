/*
 * ARouter provider contract asking its implementation to refresh a message count.
 */
package com.calnovan.park.base.routerservice

import com.alibaba.android.arouter.facade.template.IProvider

interface ParkMessageCountService : IProvider {

    fun refreshCount()
}
