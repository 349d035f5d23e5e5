package com.calnovan.hio.ui.setting

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.support.v4.app.DialogFragment
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.SwitchCompat
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.alibaba.android.arouter.launcher.ARouter
import com.calnovan.hio.BaseDataInit
import com.calnovan.hio.R
import com.calnovan.hio.data.local.RLMSettingHelper
import com.calnovan.hio.data.net.ResultCallback
import com.calnovan.hio.data.repository.UserModel
import com.calnovan.hio.data.user.MyInfoData
import com.calnovan.hio.ui.chat.ChatUsers
import com.calnovan.hio.ui.home.MainActivity
import com.calnovan.hio.ui.home.OaSession
import com.calnovan.hio.ui.user.CompanyInfoActivity
import com.calnovan.hio.ui.user.InfoActivity
import com.calnovan.hio.ui.user.LoginActivity
import com.calnovan.hio.ui.user.StandIn
import com.calnovan.hio.ui.user.UpdateMobileActivity
import com.calnovan.hio.widget.ItemInfo
import com.calnovan.park.base.utils.AccountHelper
import com.calnovan.testsupport.Host
import com.google.gson.JsonParser
import okhttp3.MediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.shadows.ShadowToast

/** The settings screens' jobs, each through its screen against the stand-in server and the local store. */
@RunWith(RobolectricTestRunner::class)
class SettingJobsTest {
    private val app = RuntimeEnvironment.getApplication()

    private fun <T : Activity> open(type: Class<T>, intent: Intent? = null): T =
            Robolectric.buildActivity(type, intent ?: Intent(app, type)).setup().get()

    /** The screen the activity started last, opened with the intent it was started with. */
    private fun <T : Activity> next(from: Activity, type: Class<T>): T {
        val intent = shadowOf(from).nextStartedActivity
        assertEquals(type.name, intent?.component?.className)
        return open(type, intent)
    }

    /** The platform's whole answer {status, message, result} to a call with the token. */
    private fun answer(path: String, token: String): com.google.gson.JsonObject {
        val request = Request.Builder().url("http://api.example/platform-app/$path").header("Authorization", "Bearer $token")
                .post(RequestBody.create(MediaType.parse("application/json"), "{}")).build()
        return JsonParser().parse(OkHttpClient().newCall(request).execute().body()!!.string()).asJsonObject
    }

    /** Settings' 退出登录, confirmed; returns the settings screen once it has opened the next one. */
    private fun logOut(): SettingActivity {
        val screen = open(SettingActivity::class.java)
        screen.findViewById<View>(R.id.mSettingExitLoginView).performClick()
        OaSession.waitFor { screen.supportFragmentManager.findFragmentByTag("exit_login") != null }
        (screen.supportFragmentManager.findFragmentByTag("exit_login") as DialogFragment).dialog!!.findViewById<View>(R.id.mDialogExit).performClick()
        OaSession.waitFor { shadowOf(screen).peekNextStartedActivity() != null }
        return screen
    }

    /** The office home, which runs the office side's data set-up for the logged-in user. */
    private fun officeHome() {
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
        open(MainActivity::class.java, MainActivity.createIntent(app))
    }

    @Test
    fun notificationSwitchesAreStoredAndHideTheDetails() {
        OaSession.logIn(OaSession.newUser())
        val notify = next(open(SettingActivity::class.java).also { it.findViewById<View>(R.id.mSettingNotificationView).performClick() }, NotifyActivity::class.java)
        val remind = notify.findViewById<SwitchCompat>(R.id.mSettingNotifyRemindView)
        OaSession.waitFor { remind.isChecked }
        remind.performClick()
        OaSession.waitFor { !RLMSettingHelper.getInstance().getNotifySetting().isAllowNotify }
        assertEquals(View.GONE, notify.findViewById<View>(R.id.mSettingNotifyDetailView).visibility)
        remind.performClick()
        notify.findViewById<SwitchCompat>(R.id.mSettingNotifyDetailView).performClick()
        OaSession.waitFor { RLMSettingHelper.getInstance().getNotifySetting().let { it.isAllowNotify && !it.isAllowNotifyDetail } }
    }

    @Test
    fun privacySwitchesReachTheServerAndTheStore() {
        val user = OaSession.logIn(OaSession.newUser())
        OaSession.post("platform/personalsecret/personalSwitch", user, "switchStatus" to 1, "switchType" to 1)
        ARouter.getInstance().build("/hio/private").navigation(app)
        val secret = open(SecretActivity::class.java, shadowOf(app).nextStartedActivity)
        val company = secret.findViewById<SwitchCompat>(R.id.mSettingAllowInfo)
        OaSession.waitFor { company.isChecked }
        company.performClick()
        OaSession.waitFor { OaSession.post("platform/personalsecret/getPersonal", user)["companyFlag"].asInt == 0 }
        OaSession.waitFor { !RLMSettingHelper.getInstance().getSecretSetting().isAllowEnterprise }
        val hideMobile = secret.findViewById<SwitchCompat>(R.id.mSettingAllowHideMobile)
        val hidden = hideMobile.isChecked
        hideMobile.performClick()
        OaSession.waitFor { RLMSettingHelper.getInstance().getSecretSetting().isAllowHideMobile != hidden }
        // reopened, the screen shows the switch as it was left beside the server's company flag
        val reopened = open(SecretActivity::class.java)
        OaSession.waitFor { reopened.findViewById<SwitchCompat>(R.id.mSettingAllowHideMobile).isChecked != hidden }
        assertFalse(reopened.findViewById<SwitchCompat>(R.id.mSettingAllowInfo).isChecked)
    }

    @Test
    fun accountSafetyShowsTheAccountLoggedInWith() {
        val user = OaSession.logIn(OaSession.newUser())
        val safety = open(AccountSafeActivity::class.java)
        OaSession.waitFor { safety.findViewById<ItemInfo>(R.id.mSettingMyAccountView).getInfoText() == user.mobile }
    }

    @Test
    fun phoneSharedWithAFriendIsListedAndCancelled() {
        val me = OaSession.logIn(OaSession.newUser())
        val friend = OaSession.newUser()
        OaSession.post("platform/userInfo/updUserInfo", friend, "name" to "Bea")
        val apply = JsonParser().parse("{\"sendId\":\"${me.id}\",\"type\":\"1\",\"sharePhone\":\"1\",\"users\":[{\"userMobile\":\"${friend.mobile}\"}]}")
        OkHttpClient().newCall(Request.Builder().url("http://api.example/platform-app/platform/friendInfo/sendFriendApply")
                .header("Authorization", "Bearer ${me.token}")
                .post(RequestBody.create(MediaType.parse("application/json"), apply.toString())).build()).execute().close()
        OaSession.post("platform/friendInfo/save", friend, "uid" to friend.id, "fid" to me.id, "type" to "1")

        val secret = open(SecretActivity::class.java)
        secret.findViewById<View>(R.id.mSettingFriend).performClick()
        val friends = next(secret, FriendActivity::class.java)
        val list = friends.findViewById<RecyclerView>(R.id.mFriendRecyclerView)
        var row: View? = null
        OaSession.waitFor {
            list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY))
            list.layout(0, 0, 720, 1280)
            row = if (list.childCount > 0) list.getChildAt(0) else null
            row != null
        }
        assertEquals("Bea", row!!.findViewById<TextView>(R.id.mNameView).text.toString())
        row!!.findViewById<View>(R.id.mCancelView).performClick()
        OaSession.waitFor { list.visibility == View.GONE }
        assertEquals(0, answer("platform/personalsecret/shareList", me.token)["result"].asJsonArray.size())
    }

    @Test
    fun clearCacheEmptiesTheImageCache() {
        OaSession.logIn(OaSession.newUser())
        val cached = java.io.File(app.cacheDir, "image_manager_disk_cache/picture.0")
        cached.parentFile.mkdirs()
        cached.writeText("picture")
        open(SettingActivity::class.java).findViewById<View>(R.id.mSettingClearCacheView).performClick()
        OaSession.waitFor { ShadowToast.getTextOfLatestToast() == app.getString(R.string.setting_clear_cache_success) }
        assertFalse(cached.exists())
    }

    @Test
    fun uploadLogSendsTheImLogsToTheServer() {
        val users = ChatUsers()
        try {
            // a device with its external storage, where the IM SDK keeps its logs
            ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED)
            val me = users.appUser()
            val screen = open(SettingActivity::class.java)
            screen.findViewById<View>(R.id.mUserSettingUploadLog).performClick()
            ShadowDialog.getLatestDialog().findViewById<View>(R.id.confirm_ensure).performClick()
            OaSession.waitFor { ShadowToast.getTextOfLatestToast() == "日志上报成功！" }
            // the stand-in runs outside the sandbox: its state is reached through the JVM's own class loader
            val server = ClassLoader.getSystemClassLoader().loadClass("com.calnovan.server.StubServer")
            val state = server.getMethod("state").invoke(server.getMethod("get").invoke(null))
            @Suppress("UNCHECKED_CAST")
            val uploads = state.javaClass.getField("uploadedLogs").get(state) as Map<String, String>
            // the zip of the SDK's log folder, named after the IM user
            assertTrue(uploads.entries.single { it.key.endsWith("_" + me.imId) }.value.endsWith("_${me.imId}.zip"))
        } finally {
            users.shutDown()
        }
    }

    @Test
    fun logOutEndsTheSessionAndClearsTheCachedProfile() {
        val user = OaSession.logIn(OaSession.newUser())
        // the profile the app caches: the server's answer, saved as the sync saves it
        UserModel().getMyInfo(object : ResultCallback<MyInfoData?>() {
            override fun onSuccess(data: MyInfoData?) = BaseDataInit.getInstance().saveMyInfo(data!!)
            override fun onError(code: Int, message: String) = throw AssertionError(message)
        })
        OaSession.waitFor { BaseDataInit.getInstance().loadMyInfo()?.mobile == user.mobile }
        val screen = logOut()
        assertEquals(LoginActivity::class.java.name, shadowOf(screen).nextStartedActivity.component!!.className)
        // the local clean-up runs on the request's thread once the server has answered
        OaSession.waitFor { AccountHelper.getToken().isNullOrEmpty() && BaseDataInit.getInstance().loadMyInfo() == null }
        assertEquals(2901, answer("platform/userInfo/getUserInfo", user.token)["status"].asInt)
    }

    @Test
    fun companyInfoOpensWithItsRowsAfterALogOutAndANewLogIn() {
        val user = OaSession.logIn(OaSession.newUser())
        val name = "Acme " + user.mobile
        OaSession.post("platform/tendUser", user, "teamName" to name, "industry" to "互联网", "personnelScale" to "1")
        officeHome()
        OaSession.waitFor { BaseDataInit.getInstance().loadMyInfo()?.tendInfoList?.size == 1 }
        logOut()
        OaSession.waitFor { AccountHelper.getToken().isNullOrEmpty() && BaseDataInit.getInstance().loadMyInfo() == null }
        OaSession.logIn(user)
        // the set-up of the new log in stores the profile again
        officeHome()
        OaSession.waitFor { BaseDataInit.getInstance().loadMyInfo()?.tendInfoList?.size == 1 }
        ARouter.getInstance().build("/hio/userInfo").navigation(app)
        var intent: Intent? = null
        OaSession.waitFor { shadowOf(app).nextStartedActivity?.takeIf { it.component?.className == InfoActivity::class.java.name }?.also { intent = it } != null }
        val profile = open(InfoActivity::class.java, intent)
        val companies = profile.findViewById<RecyclerView>(R.id.mInfoRecyclerView)
        OaSession.waitFor { Host.layout(profile); companies.childCount == 1 }
        companies.getChildAt(0).performClick()
        val company = next(profile, CompanyInfoActivity::class.java)
        OaSession.waitFor { Host.layout(company); Host.texts(company.window.decorView).contains(name) }
        assertTrue(Host.texts(company.window.decorView).contains(user.mobile))
    }

    @Test
    fun mobileIsChangedFromAccountSafety() {
        Host.resetRouter(app) // the screen leaves for the log in through the router's own context
        val user = OaSession.logIn(OaSession.newUser())
        val safety = open(AccountSafeActivity::class.java)
        safety.findViewById<View>(R.id.mSettingChangeMobileView).performClick()
        val screen = next(safety, UpdateMobileActivity::class.java)
        val newStep = screen.findViewById<View>(R.id.clNewMobileContainer)
        // taps the view and waits for the toast it brings
        fun tap(id: Int): String {
            ShadowToast.reset()
            screen.findViewById<View>(id).performClick()
            var text: String? = null
            OaSession.waitFor { text = ShadowToast.getLatestToast()?.view?.findViewById<TextView>(R.id.mToastContent)?.text?.toString(); text != null }
            return text!!
        }
        // step 1: the account's password
        screen.findViewById<EditText>(R.id.etOldSmsCode).setText("654321")
        assertEquals("密码错误", tap(R.id.btnNextStep))
        assertEquals(View.GONE, newStep.visibility)
        screen.findViewById<EditText>(R.id.etOldSmsCode).setText("123456")
        screen.findViewById<View>(R.id.btnNextStep).performClick()
        OaSession.waitFor { newStep.visibility == View.VISIBLE }
        // step 2: the new number's code
        val newMobile = screen.findViewById<EditText>(R.id.etNewMobile)
        assertEquals(app.getString(R.string.login_mobile_empty_error), tap(R.id.tvNewSendSmsCode))
        newMobile.setText("1390000")
        assertEquals(app.getString(R.string.login_input_valid_mobile), tap(R.id.tvNewSendSmsCode))
        val mobile = StandIn.newMobile()
        newMobile.setText(mobile)
        assertEquals("短信验证码发送成功", tap(R.id.tvNewSendSmsCode))
        val code = StandIn.smsCode(mobile)
        screen.findViewById<EditText>(R.id.etNewSmsCode).setText(if (code == "000000") "111111" else "000000")
        assertEquals("验证码错误或已过期", tap(R.id.btnConfirm))
        assertFalse(screen.isFinishing)
        screen.findViewById<EditText>(R.id.etNewSmsCode).setText(code)
        screen.findViewById<View>(R.id.btnConfirm).performClick()
        OaSession.waitFor { screen.isFinishing }
        assertEquals(LoginActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
        // the account logs in with the new mobile, no longer with the old one
        assertTrue(runCatching { OaSession.logIn(user) }.isFailure)
        OaSession.logIn(OaSession.User(mobile, user.id, "", ""))
        assertEquals(mobile, AccountHelper.getMobile())
    }
}
