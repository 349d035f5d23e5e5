package com.calnovan.hio.ui.user

import android.content.DialogInterface
import com.alibaba.android.arouter.launcher.ARouter
import com.calnovan.hio.common.utils.ToastUtils
import com.calnovan.hio.data.bean.BaseBean
import com.calnovan.hio.data.net.ResultCallback

/**
 * 处理退出登录请求结果, handle the logout result.
 */
class UserLogoutCallback(
    private val activity: UserLogoutDialogActivity,
    private val dialog: DialogInterface
) : ResultCallback<BaseBean>() {

    /**
     * Navigation happens before login info is cleared, and the dialog is dismissed before the
     * activity finishes.
     */
    override fun onSuccess(t: BaseBean) {
        // 1). 跳到主页面
        ARouter.getInstance().build("/park/main").navigation(activity)
        // 2). 清除登录信息
        activity.clearLoginInfo()
        // 3). 关闭对话框
        dialog.dismiss()
        // 4). 关闭页面
        activity.finish()
    }

    /**
     * On failure the user stays logged in; a toast is shown, then the dialog and the page are closed.
     */
    override fun onError(code: Int, message: String) {
        ToastUtils.show(activity, message)
        dialog.dismiss()
        activity.finish()
    }

}
