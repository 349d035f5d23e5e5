/*
 * On any emitted event, opens the info editor in nickname mode with the current nickname, or null
 * when getUserInfo returns null.
 */
package com.calnovan.park.xinzhou.ui

import io.reactivex.functions.Consumer
import com.calnovan.park.xinzhou.router.ParkRouter

class NickNameEditConsumer(private val activity: UserInfoActivity) : Consumer<Any> {

    override fun accept(o: Any) {
        ParkRouter.openInfoEdit("INFO_EDIT_NICK_NAME", activity.getUserInfo()?.nickName)
    }

}
