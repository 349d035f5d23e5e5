/*
 * On each emission, reads the text shown in the activity's itemSex row. It then opens the sex
 * selection screen with that text, the activity and the number 1000.
 */
package com.calnovan.park.xinzhou.ui

import com.calnovan.park.xinzhou.R
import com.calnovan.park.xinzhou.router.ParkRouter
import com.calnovan.park.xinzhou.widget.ItemInfo
import io.reactivex.functions.Consumer

class EditSexConsumer(private val activity: UserInfoActivity) : Consumer<Any> {

    @Throws(Exception::class)
    override fun accept(t: Any) {
        ParkRouter.openSelectSex(activity, (activity.findViewById<ItemInfo>(R.id.itemSex)).getInfoText(), 1000)
    }
}
