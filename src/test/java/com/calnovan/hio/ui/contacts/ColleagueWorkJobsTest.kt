package com.calnovan.hio.ui.contacts

import android.os.Looper
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.EditText
import com.calnovan.hio.R
import com.calnovan.hio.data.org.OrgPath
import com.calnovan.hio.event.OrgStructureEvent
import com.calnovan.hio.ui.contacts.ContactsTestUsers.await
import org.greenrobot.eventbus.EventBus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** A manager's edit of a colleague (OrgStuctureAddMemberActivity, type 3, as the person card opens it): move to another department, remove from the company; and the same screen adding a member (type 5). */
@RunWith(RobolectricTestRunner::class)
class ColleagueWorkJobsTest {
    private val context = RuntimeEnvironment.getApplication()

    private fun editScreen(company: ContactsTestUsers.Company, bob: ContactsTestUsers.Account): OrgStuctureAddMemberActivity {
        val path = OrgPath("${company.tendId}_${company.deptId}", "研发部", company.deptId, "department")
        val screen = Robolectric.buildActivity(OrgStuctureAddMemberActivity::class.java, OrgStuctureAddMemberActivity.createIntent(
                context, path, company.tendId, 3, mobile = bob.mobile, userOaId = bob.id)).setup().get()
        // the colleague's work info (queryWorker) fills the header: his name and his department
        await("bob's department shows") {
            ContactsTestUsers.rowTexts(screen.findViewById(R.id.ryAddCompanyMembers), R.id.tvCompanyDepart) == listOf("研发部")
        }
        return screen
    }

    private fun activeDepartments(company: ContactsTestUsers.Company, owner: ContactsTestUsers.Account, bob: ContactsTestUsers.Account) =
            ContactsTestUsers.post("platform/userInfo/queryWorker", owner.token, "oaUserId" to bob.id, "tendId" to company.tendId, "type" to "0")

    @Test
    fun colleagueMovedToTheCompanyLevelLeavesHisDepartment() {
        val alice = ContactsTestUsers.logInOnDevice()
        val bob = ContactsTestUsers.register()
        val company = ContactsTestUsers.companyWithDepartment(alice, bob)
        ContactsTestUsers.syncOrg()
        val screen = editScreen(company, bob)

        // the department picker answers the company itself
        EventBus.getDefault().post(OrgStructureEvent(OrgStructureEvent.TYPE_SELECT_ORG,
                OrgPath("${company.tendId}_${company.orgId}", "公司", company.orgId, "company")))
        screen.findViewById<View>(R.id.mActionMenuText).performClick()
        await("the screen closes") { screen.isFinishing }

        val jobs = activeDepartments(company, alice, bob).getAsJsonObject("result").getAsJsonArray("jobs")
        assertEquals(listOf(company.orgId), jobs.map { it.asJsonObject["organizationId"].asString })
    }

    @Test
    fun colleagueRemovedIsNoLongerAMember() {
        val alice = ContactsTestUsers.logInOnDevice()
        val bob = ContactsTestUsers.register()
        val company = ContactsTestUsers.companyWithDepartment(alice, bob)
        ContactsTestUsers.syncOrg()
        val screen = editScreen(company, bob)

        screen.findViewById<View>(R.id.btnSaveAndContinue).performClick()
        await("the screen closes") { screen.isFinishing }

        assertEquals(1004, activeDepartments(company, alice, bob)["status"].asInt)
        val companies = ContactsTestUsers.post("sys/organization/queryAllOrganizationsByUserId", bob.token).getAsJsonArray("result")
        assertTrue(companies.none { it.asJsonObject["tendId"].asString == company.tendId })
    }

    @Test
    fun memberAddedLeavesNoLoadingOnTheScreen() {
        val alice = ContactsTestUsers.logInOnDevice()
        val company = ContactsTestUsers.companyWithDepartment(alice, ContactsTestUsers.register())
        val carol = ContactsTestUsers.register()
        val path = OrgPath("${company.tendId}_${company.deptId}", "研发部", company.deptId, "department")
        val screen = Robolectric.buildActivity(OrgStuctureAddMemberActivity::class.java, OrgStuctureAddMemberActivity.createIntent(
                context, path, company.tendId, 5)).setup().get()
        val rows = screen.findViewById<RecyclerView>(R.id.ryAddCompanyMembers)

        ContactsTestUsers.row(rows, R.id.editTextName).findViewById<EditText>(R.id.editTextName).setText("卡罗尔")
        ContactsTestUsers.row(rows, R.id.editTextMobile).findViewById<EditText>(R.id.editTextMobile).setText(carol.mobile)
        screen.findViewById<View>(R.id.mActionMenuText).performClick()
        await("the screen closes") { screen.isFinishing }
        shadowOf(Looper.getMainLooper()).idle()

        assertNull("no loading dialog left", screen.supportFragmentManager.findFragmentByTag("dialog_loading"))
    }
}
