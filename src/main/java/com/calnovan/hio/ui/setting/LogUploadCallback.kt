/*
 * Handles the SDK's log upload result on SettingActivity. Success and failure each show a message
 * first and then dismiss the loading indicator.
 */
package com.calnovan.hio.ui.setting

import com.fenmelix.sdk.core.cb.EMCallBack

class LogUploadCallback(private val activity: SettingActivity) : EMCallBack {
    override fun onSuccess() {
        SettingActivity.showMessage(activity, "日志上报成功！")
        activity.dismissLoading2()
    }

    override fun onProgress(code: Int, proMsg: String) {

    }

    override fun onError(code: Int, errorMsg: String) {
        SettingActivity.showMessage(activity, errorMsg)
        activity.dismissLoading2()
    }
}
