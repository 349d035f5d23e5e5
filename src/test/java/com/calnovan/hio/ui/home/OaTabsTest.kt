package com.calnovan.hio.ui.home

import android.app.Activity
import android.os.SystemClock
import android.support.v7.widget.RecyclerView
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.calnovan.hio.R
import com.calnovan.hio.common.utils.CryptoUtils
import com.calnovan.hio.ui.contacts.ContactsTestUsers
import com.calnovan.hio.ui.contacts.OrgStructureActivity
import com.calnovan.hio.ui.contacts.OrgStructureCreateDepartMentActivity
import com.calnovan.hio.ui.setting.FontSizeSettingActivity
import com.calnovan.hio.ui.setting.SettingActivity
import com.calnovan.hio.ui.setting.SettingCommonActivity
import com.calnovan.hio.ui.user.InfoActivity
import com.calnovan.hio.ui.user.LoginActivity
import com.calnovan.hio.ui.user.StandIn
import com.calnovan.hio.widget.FontScaleRangeBar
import com.calnovan.park.base.utils.AccountHelper
import com.calnovan.park.xinzhou.ui.ModifyMobileActivity
import com.calnovan.start.ProgramStart
import com.calnovan.testsupport.Host
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** The office home's contacts and me tabs, reached as a user reaches them: the start, a community, the park's OA button and its log in. */
@RunWith(RobolectricTestRunner::class)
class OaTabsTest {

    private fun officeHome(mobile: String, password: String): Activity {
        Host.dropEarlierScreensWork()
        val main = ProgramStart.parkMain(ProgramStart.run(com.calnovan.park.xinzhou.ui.CommunitySelectActivity::class.java))
        ProgramStart.logIn(main, R.id.mTaboA, mobile, password)
        return ProgramStart.open(shadowOf(main.application).nextStartedActivity)
    }

    /** The screen the activity started last, opened with the intent it was started with. */
    private fun <T : Activity> next(from: Activity, type: Class<T>): T {
        val intent = shadowOf(from).nextStartedActivity
        assertEquals(type.name, intent?.component?.className)
        return Robolectric.buildActivity(type, intent).setup().get()
    }

    private fun sms(mobile: String): String {
        Host.until("the SMS to $mobile") { runCatching { StandIn.smsCode(mobile) }.isSuccess }
        return StandIn.smsCode(mobile)
    }

    @Test
    fun contactsTabListsTheCompanyWhoseOrgTreeItsManagerAddsADepartmentTo() {
        val alice = ContactsTestUsers.register()
        val bob = ContactsTestUsers.register()
        val company = ContactsTestUsers.companyWithDepartment(alice, bob)
        val name = ContactsTestUsers.post("sys/organization/queryAllOrganizationsByUserId", alice.token).getAsJsonArray("result")
                .map { it.asJsonObject }.single { it["tendId"].asString == company.tendId }["companyName"].asString
        val home = officeHome(alice.mobile, "secret123")
        ContactsTestUsers.syncOrg()
        home.findViewById<View>(R.id.mTabContacts).performClick()
        assertEquals(MainGuideContactsActivity::class.java.name, shadowOf(home).nextStartedActivity?.component?.className)
        Host.until("the company is listed") { home.findViewById<TextView>(R.id.mContactsCompany)?.visibility == View.VISIBLE }
        val row = home.findViewById<TextView>(R.id.mContactsCompany)
        assertEquals(name, row.text.toString())

        row.performClick()
        val controller = ContactsTestUsers.syncing {
            Robolectric.buildActivity(OrgStructureActivity::class.java, shadowOf(home).nextStartedActivity).setup()
        }
        val tree = controller.get()
        Host.until("the company level shows") { tree.orgItems.any { it.getItemType() == 4 } }
        val list = tree.findViewById<RecyclerView>(R.id.recyclerOrgList)
        assertEquals(listOf(alice.mobile), ContactsTestUsers.rowTexts(list, R.id.tvPersonName))
        assertEquals(listOf("研发部"), ContactsTestUsers.rowTexts(list, R.id.tvDepartmentName))

        // its manager's settings button opens the manage bar, whose create department adds one under the company
        tree.findViewById<View>(R.id.mActionMenuImage).performClick()
        tree.findViewById<View>(R.id.tvCreateDepart).performClick()
        val create = next(tree, OrgStructureCreateDepartMentActivity::class.java)
        create.findViewById<EditText>(R.id.editTextDepartment).setText("市场部")
        ContactsTestUsers.syncing {
            create.findViewById<View>(R.id.mActionMenuText).performClick()
            Host.until("the department is created") { create.isFinishing }
        }
        controller.pause().resume()
        Host.until("the new department shows") { ContactsTestUsers.rowTexts(list, R.id.tvDepartmentName).toSet() == setOf("研发部", "市场部") }
    }

    @Test
    fun meTabShowsTheUserAndItsSettingsStoreTheFontSize() {
        val mobile = StandIn.register("secret12")
        val home = officeHome(mobile, "secret12")
        home.findViewById<View>(R.id.mTabMine).performClick()
        Host.until("the header shows the user") { home.findViewById<TextView>(R.id.mMeName)?.text?.toString() == mobile }
        home.findViewById<View>(R.id.mMeSetting).performClick()
        val settings = next(home, SettingActivity::class.java)
        settings.findViewById<View>(R.id.commonSettingItem).performClick()
        val common = next(settings, SettingCommonActivity::class.java)
        common.findViewById<View>(R.id.fontSizeItem).performClick()
        val bar = next(common, FontSizeSettingActivity::class.java).findViewById<FontScaleRangeBar>(R.id.font_scale_bar)
        bar.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY))
        bar.layout(0, 0, 800, 100)
        val now = SystemClock.uptimeMillis()
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 799f, 50f, 0))
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 799f, 50f, 0))
        assertEquals("1.3", AccountHelper.getFontScale())
        assertEquals(3, bar.getSelectedIndex())
    }

    @Test
    fun mobileChangedBySmsCodesLogsInWithTheNewNumberAfterAWrongCodeIsRefused() {
        val mobile = StandIn.register("secret12")
        val home = officeHome(mobile, "secret12")
        home.findViewById<View>(R.id.mTabMine).performClick()
        Host.until("the me tab shows") { home.findViewById<View>(R.id.mMeProfile) != null }
        home.findViewById<View>(R.id.mMeProfile).performClick()
        val info = next(home, InfoActivity::class.java)
        info.findViewById<View>(R.id.mInfoMobile).performClick()
        val change = next(info, ModifyMobileActivity::class.java)

        change.findViewById<View>(R.id.tvOldSendSmsCode).performClick()
        val oldCode = sms(mobile)
        val oldCodeField = change.findViewById<EditText>(R.id.etOldSmsCode)
        oldCodeField.setText(if (oldCode == "000000") "111111" else "000000")
        change.findViewById<View>(R.id.btnNextStep).performClick()
        Host.until("the wrong code is refused") {
            ShadowToast.getLatestToast()?.view?.findViewById<TextView>(R.id.mToastContent)?.text?.toString() == "验证码错误或已过期"
        }
        assertEquals(View.GONE, change.findViewById<View>(R.id.clNewMobileContainer).visibility)
        oldCodeField.setText(oldCode)
        change.findViewById<View>(R.id.btnNextStep).performClick()
        Host.until("the new mobile's step shows") { change.findViewById<View>(R.id.clNewMobileContainer).visibility == View.VISIBLE }

        val newMobile = StandIn.newMobile()
        change.findViewById<EditText>(R.id.etNewMobile).setText(newMobile)
        change.findViewById<View>(R.id.tvNewSendSmsCode).performClick()
        change.findViewById<EditText>(R.id.etNewSmsCode).setText(sms(newMobile))
        change.findViewById<View>(R.id.btnConfirm).performClick()
        Host.until("the change is done") { change.isFinishing }

        val login = next(change, LoginActivity::class.java)
        login.findViewById<EditText>(R.id.etMobile).setText(newMobile)
        login.findViewById<EditText>(R.id.etPSW).setText("secret12")
        login.findViewById<View>(R.id.btnLogin).performClick()
        Host.until("the new mobile logs in") { AccountHelper.getMobile() == newMobile && AccountHelper.isLoggedIn() }
        assertEquals(40000, StandIn.platform("platform/parkLogin", null, "mobile" to mobile, "password" to CryptoUtils.encrypt("secret12"))["status"].asInt)
    }
}
