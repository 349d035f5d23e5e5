/*
 * Handles the QR friend lookup response by opening a business card built from the returned mobile
 * and id, then closing the scanner. Null data leaves the scanner open and does nothing.
 */
package com.calnovan.hio.ui.scan

import io.reactivex.functions.Consumer
import com.calnovan.hio.data.net.ApiResponse
import com.calnovan.hio.data.user.MyInfoDTO
import com.calnovan.hio.data.user.QRFriendData
import com.calnovan.hio.ui.contacts.BusinessCardActivity

internal class QrFriendConsumer(private val activity: RichScanActivity) : Consumer<ApiResponse<QRFriendData>> {

    override fun accept(t: ApiResponse<QRFriendData>) {
        t.data?.run {
            val myInfo = MyInfoDTO(mobile, mId)
            activity.startActivity(BusinessCardActivity.createIntent(activity, myInfo, null))
            activity.finish()
        }
    }
}
