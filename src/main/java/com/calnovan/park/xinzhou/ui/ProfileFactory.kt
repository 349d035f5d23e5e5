/*
 * Factory returning a new ProfileView22 presenter on each invoke call.
 */
package com.calnovan.park.xinzhou.ui

internal object ProfileFactory : Function0<ProfileView22> {
    override fun invoke(): ProfileView22 = ProfileView22()
}
