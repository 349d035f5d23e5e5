/*
 * Gathers the app's screen-opening calls in one singleton. Most methods build an ARouter postcard
 * from a path string, attach extras under the keys the target screen reads, and navigate.
 * openCommunitySelectScreen and openMainWithUrl instead start an explicit Intent. Methods that
 * take an Activity use it to start the target for a result, to finish the caller, or to fade the
 * caller out once navigation arrives. Path strings and extra keys must match what the destination
 * registers and reads, or the route is not found or the extra is missing.
 */
package com.calnovan.park.xinzhou.router

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.alibaba.android.arouter.launcher.ARouter
import com.calnovan.park.xinzhou.R
import com.calnovan.park.xinzhou.helper.WebUrlHelper
import com.calnovan.park.xinzhou.ui.CommunitySelectActivity
import com.calnovan.park.xinzhou.ui.MainActivity

object ParkRouter {

    fun openAccountSetting() {
        ARouter.getInstance().build("/park/accountSetting").navigation()
    }

    /**
     * Starts CommunitySelectActivity with a direct Intent, bypassing the router, unlike
     * openCommunitySelect, which goes through the /park/communitySelect path.
     */
    fun openCommunitySelectScreen(context: Activity) {
        context.startActivity(
            Intent(
                context,
                CommunitySelectActivity::class.java
            )
        )
    }

    /**
     * Restarts MainActivity and hands it url under AD_KEY_TO_MAINACTIVITY_URL; the extra is put
     * even when url is null, its default. The caller is finished right after the start, and the
     * fade is set after finish so that it applies to the caller closing.
     */
    fun openMainWithUrl(context: Activity, url: String? = null) {
        context.startActivity(Intent(context, MainActivity::class.java).apply {
            flags = Intent.FLAG_ACTIVITY_CLEAR_TASK
            putExtra("AD_KEY_TO_MAINACTIVITY_URL", url)
        })
        context.finish()
        context.overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
    }

    /**
     * Passes the current value under sexname and starts the screen for a result, so the outcome
     * returns to the caller's onActivityResult with requestCode.
     */
    fun openSelectSex(context: Activity, sexName: String, requestCode: Int) {
        ARouter.getInstance()
            .build("/park/selectSex")
            .withString("sexname", sexName)
            .navigation(context, requestCode)
    }

    /**
     * Unlike openLogin, this sets LOGIN_ACTIVITY_START_FOR_RESULT to OK and starts for a result
     * with requestCode.
     */
    fun openLoginForResult(context: Activity, requestCode: Int) {
        ARouter.getInstance()
            .build("/hio/login")
            .withString("LOGIN_ACTIVITY_START_FOR_RESULT", "OK")
            .navigation(context, requestCode)
    }

    /**
     * Passes the countdown, the image URL and a nullable ad URL. FadeFinishNavCallback finishes
     * the caller with a fade only when navigation reports arrival, so the caller stays open if the
     * route is lost or interrupted.
     */
    fun openAd(context: Activity, countdown: Int, adImageUrl: String, adUrl: String?) {
        ARouter.getInstance()
            .build("/park/ad")
            .withInt("AD_KEY_COUNT_DOWN_TIME", countdown)
            .withString("AD_KEY_IMAGE_URL", adImageUrl)
            .withString("AD_KEY_AD_URL", adUrl)
            .navigation(context, FadeFinishNavCallback(context))
    }

    /**
     * Shares the /park/address route with openAddressEdit; here ADDRESS_ACTIVITY_TYPE selects add
     * mode, and no address id is passed.
     */
    fun openAddAddress() {
        ARouter.getInstance()
            .build("/park/address")
            .withString("ADDRESS_ACTIVITY_TYPE", "ADDRESS_ACTIVITY_ADD")
            .navigation()
    }

    fun openUserLogout(context: Context) {
        ARouter.getInstance().build("/hio/userlogout")
            .withTransition(R.anim.anim_left_in, R.anim.anim_left_out)
            .navigation(context)
    }

    /**
     * CLEAR_TOP with SINGLE_TOP reuses a login screen already in the task and closes everything
     * above it, instead of stacking a new one.
     */
    fun openLogin(context: Context) {
        ARouter.getInstance().build("/hio/login")
            .withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
            .navigation(context)
    }

    fun openInfoEdit(editType: String, preValue: String?) {
        ARouter.getInstance().build("/park/infoEdit/")
            .withString("INFO_EDIT_ACTIVITY_TYPE", editType)
            .withString("INFO_EDIT_ACTIVITY_VALUE", preValue)
            .navigation()
    }

    fun openAddressList() {
        ARouter.getInstance()
            .build("/park/addressList")
            .navigation()
    }

    fun openBrowser(url: String) {
        ARouter.getInstance().build("/park/browser")
            .withString("BROWSER_URL_KEY", url)
            .navigation()
    }

    /**
     * 打开社区选择页面
     */
    fun openCommunitySelect() {
        ARouter.getInstance()
            .build("/park/communitySelect")
            .navigation()
    }

    /**
     * 打开网盘
     */
    fun openDisk() {
        ARouter.getInstance().build("/hio/disk").navigation()
    }

    /**
     * 打开密码修改页面，从园区APP修改密码
     */
    fun openParkPassword() {
        // Uses the same route as openRegisterAccount; BUNDLE_PASSWORD_ACTIVITY_TYPE is 1 here and
        // 0 there, which picks the screen's mode.
        ARouter.getInstance()
            .build("/park/password")
            .withInt("BUNDLE_PASSWORD_ACTIVITY_TYPE", 1)
            .navigation()
    }

    /**
     * 打开园区注册页面
     */
    fun openRegisterAccount(context: Context) {
        ARouter.getInstance()
            .build("/park/password")
            .withInt("BUNDLE_PASSWORD_ACTIVITY_TYPE", 0)
            .navigation(context)
    }

    /**
     * 修改手机号
     */
    fun openUpdateMobile() {
        ARouter.getInstance().build("/park/modifyMobile").navigation()
    }

    /**
     * 修改密码
     */
    fun openUpdatePassword() {
        ARouter.getInstance().build("/hio/updatePassword").navigation()
    }

    /**
     * 消息推送设置
     */
    fun openPushNoticeSetting() {
        ARouter.getInstance().build("/park/pushNoticeSetting").navigation()
    }

    /**
     * 打开密码页面，从hio app修改密码
     */
    fun openHioPassword() {
        // Uses the /hio/password route rather than /park/password, with type 0.
        ARouter.getInstance()
            .build("/hio/password")
            .withInt("BUNDLE_PASSWORD_ACTIVITY_TYPE", 0)
            .navigation()
    }

    /**
     * 打开扫一扫页面
     */
    fun openScanPage() {
        ARouter.getInstance()
            .build("/hio/scanpage")
            .withBoolean("park", true)
            .navigation()
    }

    fun openSearch() {
        ARouter.getInstance()
            .build("/park/search")
            .navigation()
    }

    /**
     * 设置页面
     */
    fun openSetting() {
        ARouter.getInstance().build("/park/setting").navigation()
    }

    fun openUserInfo() {
        ARouter.getInstance()
            .build("/hio/userInfo")
            .withTransition(R.anim.anim_left_in, R.anim.anim_left_out)
            .navigation()
    }

    /**
     * 扫描结果页面
     */
    fun openScanResult(resultString: String, isUrl: Boolean) {
        // is_url tells the result screen whether text holds a URL.
        ARouter.getInstance()
            .build("/park/scanResult")
            .withBoolean("is_url", isUrl)
            .withString("text", resultString)
            .navigation()
    }

    fun openAddressEdit(addressId: String) {
        ARouter.getInstance()
            .build("/park/address")
            .withString("ADDRESS_ACTIVITY_TYPE", "ADDRESS_ACTIVITY_EDIT")
            .withString("ADDRESS_ACTIVITY_ADDRESS_ID", addressId)
            .navigation()
    }

    fun openPrivate(context: Context) {
        ARouter.getInstance()
            .build("/hio/private")
            .navigation(context)
    }

    /**
     * Differs from openBrowser only in passing url through WebUrlHelper.buildH5Url before storing
     * it under BROWSER_URL_KEY.
     */
    fun openBrowserEncoded(url: String) {
        ARouter.getInstance()
            .build("/park/browser")
            .withString("BROWSER_URL_KEY", WebUrlHelper.buildH5Url(url))
            .navigation()
    }

    fun openDownload(id: String) {
        ARouter.getInstance()
            .build("/download/main")
            .withTransition(R.anim.anim_left_in, R.anim.anim_left_out)
            .withString("DOWNLOAD_CONTRACTS_PARAMS_ID", id)
            .navigation()
    }

    fun openJoinEnterprise(url: String) {
        ARouter.getInstance()
            .build("/park/joinenterprise")
            .withString(
                "major_domo_join_enterprise_url",
                WebUrlHelper.buildH5Url(url)
            )
            .navigation()
    }

    fun openErrorPage() {
        ARouter.getInstance()
            .build("/park/errorpage")
            .navigation()
    }

    /**
     * NEW_TASK with CLEAR_TASK removes the activities already in the task, so main becomes the
     * only screen; unlike openMainWithUrl, the caller is not finished explicitly.
     */
    fun openMain(context: Activity) {
        ARouter.getInstance()
            .build("/park/main")
            .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            .navigation(context)
    }

}
