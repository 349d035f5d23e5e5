package com.calnovan.hio.ui.contacts

import android.Manifest.permission
import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.provider.ContactsContract
import android.support.v4.app.DialogFragment
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.calnovan.hio.R
import com.calnovan.hio.data.local.RLMTempUserHelper
import com.calnovan.hio.data.local.db.RLMOrgUser
import com.calnovan.hio.data.local.db.RLMOrganization
import com.calnovan.hio.event.OrgStructureEvent
import com.calnovan.hio.ui.contacts.ContactsTestUsers.await
import com.calnovan.hio.ui.contacts.ContactsTestUsers.row
import io.realm.Realm
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The org tree: the sync of companies, departments and colleagues into the local store, and browsing it to pick members. */
@RunWith(RobolectricTestRunner::class)
class OrgTreeJobsTest {
    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun orgSyncStoresTheCompanyItsDepartmentsAndColleagues() {
        val alice = ContactsTestUsers.logInOnDevice()
        val bob = ContactsTestUsers.register()
        val company = ContactsTestUsers.companyWithDepartment(alice, bob)

        ContactsTestUsers.syncOrg()

        Realm.getDefaultInstance().use { realm ->
            val orgs = realm.where(RLMOrganization::class.java).equalTo("tenantId", company.tendId).findAll()
                    .associate { it.organizationId to it.parentId }
            assertEquals(mapOf(company.orgId to "0", company.deptId to company.orgId), orgs)
            val users = realm.where(RLMOrgUser::class.java).equalTo("tenantId", company.tendId).findAll()
                    .associate { it.userId to it.tenantOrgId }
            assertEquals(mapOf(alice.id to "${company.tendId}_${company.orgId}", bob.id to "${company.tendId}_${company.deptId}"), users)
        }
    }

    @Test
    fun memberPickedInADepartmentIsReturnedToThePickersCaller() {
        val (bob, tree) = bobPickedInTheDepartment()
        val caller = PickCaller()
        EventBus.getDefault().register(caller)
        try {
            tree.findViewById<View>(R.id.textComfirm).performClick()

            assertTrue(tree.isFinishing)
            assertEquals(listOf(4711), caller.codes)
            assertEquals(listOf(bob.id), RLMTempUserHelper.getInstance().getUserListCurrent())
        } finally {
            EventBus.getDefault().unregister(caller)
        }
    }

    @Test
    fun anotherCompanyOpenedFromOtherCompaniesListsItsPeople() {
        val alice = ContactsTestUsers.logInOnDevice()
        val bob = ContactsTestUsers.register()
        val company = ContactsTestUsers.companyWithDepartment(bob, alice)
        val name = ContactsTestUsers.post("sys/organization/queryAllOrganizationsByUserId", bob.token).getAsJsonArray("result")
                .map { it.asJsonObject }.single { it["tendId"].asString == company.tendId }["companyName"].asString
        ContactsTestUsers.syncOrg()
        val others = Robolectric.buildActivity(OtherCompanyActivity::class.java, OtherCompanyActivity.createIntent(context)).setup().get()
        val companies = others.findViewById<RecyclerView>(R.id.recyclerViewOtherCompany)
        await("bob's company is listed") { ContactsTestUsers.rowTexts(companies, R.id.tvCompanyName).isNotEmpty() }
        assertEquals(listOf(name, context.getString(R.string.contacts_activity_outside_contacts)),
                ContactsTestUsers.rowTexts(companies, R.id.tvCompanyName))

        row(companies, R.id.tvCompanyName).performClick()
        val tree = ContactsTestUsers.syncing {
            Robolectric.buildActivity(OrgStructureActivity::class.java, shadowOf(others).nextStartedActivity).setup().get()
        }
        val list = tree.findViewById<RecyclerView>(R.id.recyclerOrgList)
        await("the company level shows") { tree.orgItems.any { it.getItemType() == 4 } }
        assertEquals(listOf(bob.mobile), ContactsTestUsers.rowTexts(list, R.id.tvPersonName))
        row(list, R.id.tvDepartmentName).findViewById<View>(R.id.imageRightArrow).performClick()
        await("the department opens") { tree.departmentPaths.size == 2 }
        assertEquals(listOf(alice.mobile), ContactsTestUsers.rowTexts(list, R.id.tvPersonName))
    }

    @Test
    fun departmentPickFromAnotherCompanysIconListsItsDepartments() {
        val alice = ContactsTestUsers.logInOnDevice()
        ContactsTestUsers.companyWithDepartment(alice, ContactsTestUsers.register())
        // a second company of alice's, listed among her other companies
        ContactsTestUsers.companyWithDepartment(alice, ContactsTestUsers.register())
        ContactsTestUsers.syncOrg()

        // 通讯录 -> 其他企业 -> the company's icon
        val others = Robolectric.buildActivity(OtherCompanyActivity::class.java, OtherCompanyActivity.createIntent(context)).setup().get()
        val companies = others.findViewById<RecyclerView>(R.id.recyclerViewOtherCompany)
        await("the other company is listed") { ContactsTestUsers.rowTexts(companies, R.id.tvCompanyName).isNotEmpty() }
        row(companies, R.id.tvCompanyName).findViewById<View>(R.id.headerAvater).performClick()
        val pick = Robolectric.buildActivity(DepartmentChooseActivity::class.java, shadowOf(others).nextStartedActivity).setup().get()
        val tree = ContactsTestUsers.syncing {
            Robolectric.buildActivity(OrgStructureActivity::class.java, shadowOf(pick).nextStartedActivity).setup().get()
        }

        await("the company level shows") { tree.orgItems.any { it.getItemType() == 4 } }
        assertEquals(listOf("研发部"), ContactsTestUsers.rowTexts(tree.findViewById(R.id.recyclerOrgList), R.id.tvDepartmentName))
    }

    @Test
    fun managerAddsRenamesAndDeletesDepartmentsOnTheOrgScreens() {
        val alice = ContactsTestUsers.logInOnDevice()
        val bob = ContactsTestUsers.register()
        val company = ContactsTestUsers.companyWithDepartment(alice, bob)
        ContactsTestUsers.syncOrg()
        val controller = ContactsTestUsers.syncing {
            Robolectric.buildActivity(OrgStructureActivity::class.java, OrgStructureActivity.createIntent(context, 1,
                    "${company.tendId}_${company.orgId}", tendId = company.tendId, isManager = true)).setup()
        }
        val tree = controller.get()
        val list = tree.findViewById<RecyclerView>(R.id.recyclerOrgList)
        await("the company level shows") { tree.orgItems.any { it.getItemType() == 4 } }
        tree.findViewById<View>(R.id.mActionMenuImage).performClick()

        // a new department under the company
        tree.findViewById<View>(R.id.tvCreateDepart).performClick()
        val create = Robolectric.buildActivity(OrgStructureCreateDepartMentActivity::class.java,
                shadowOf(tree).nextStartedActivity).setup().get()
        create.findViewById<EditText>(R.id.editTextDepartment).setText("市场部")
        ContactsTestUsers.syncing {
            create.findViewById<View>(R.id.mActionMenuText).performClick()
            await("the department is created") { create.isFinishing }
        }
        // the tree reloads its level when it is back on screen; the user taps once that reload has drawn its rows (the sync's
        // end drew the two departments before it, and a reload landing after the next tap put the company level back)
        val drawn = tree.orgItems.toList()
        controller.pause().resume()
        await("the new department shows") {
            tree.orgItems.none { row -> drawn.any { it === row } } && ContactsTestUsers.rowTexts(list, R.id.tvDepartmentName).size == 2
        }

        // 研发部 renamed in its settings
        departmentSetting(tree, list, "研发部").apply {
            findViewById<EditText>(R.id.editTexDeptName).setText("研发中心")
            ContactsTestUsers.syncing {
                findViewById<View>(R.id.mActionMenuText).performClick()
                await("the department is renamed") { isFinishing }
            }
            shadowOf(tree).receiveResult(shadowOf(tree).nextStartedActivityForResult.intent, shadowOf(this).resultCode, null)
        }
        // 市场部 deleted in its settings
        departmentSetting(tree, list, "市场部").apply {
            findViewById<View>(R.id.btnDeleteDept).performClick()
            await("the department is deleted") { isFinishing }
            shadowOf(tree).receiveResult(shadowOf(tree).nextStartedActivityForResult.intent, shadowOf(this).resultCode, null)
        }
        ContactsTestUsers.syncOrg()
        controller.pause().resume()
        await("the company level shows the departments left") {
            ContactsTestUsers.rowTexts(list, R.id.tvDepartmentName) == listOf("研发中心")
        }
    }

    @Test
    fun colleagueAddedFromThePhoneContactsJoinsTheDepartmentOnceTheyAccept() {
        val alice = ContactsTestUsers.logInOnDevice()
        val bob = ContactsTestUsers.register()
        val carol = ContactsTestUsers.register()
        val company = ContactsTestUsers.companyWithDepartment(alice, bob)
        ContactsTestUsers.syncOrg()
        PhoneBook.numbers = listOf("卡罗尔" to carol.mobile)
        Robolectric.setupContentProvider(PhoneBook::class.java, ContactsContract.AUTHORITY)
        shadowOf(context).grantPermissions(permission.READ_CONTACTS, permission.WRITE_EXTERNAL_STORAGE, permission.READ_EXTERNAL_STORAGE)
        val controller = ContactsTestUsers.syncing {
            Robolectric.buildActivity(OrgStructureActivity::class.java, OrgStructureActivity.createIntent(context, 1,
                    "${company.tendId}_${company.deptId}", tendId = company.tendId, isManager = true)).setup()
        }
        val tree = controller.get()
        val list = tree.findViewById<RecyclerView>(R.id.recyclerOrgList)
        await("the department shows") { ContactsTestUsers.rowTexts(list, R.id.tvPersonName) == listOf(bob.mobile) }
        tree.findViewById<View>(R.id.mActionMenuImage).performClick()

        tree.findViewById<View>(R.id.tvAddMembers).performClick()
        shadowOf(android.os.Looper.getMainLooper()).idle()
        (tree.supportFragmentManager.findFragmentByTag(tree.getString(R.string.contacts_add_company_members)) as DialogFragment)
                .view!!.findViewById<View>(R.id.tvAddFromPhoneContacts).performClick()
        val pick = shadowOf(tree).nextStartedActivityForResult
        val phone = Robolectric.buildActivity(ContactsPhoneActivity::class.java, pick.intent).setup().get()
        val contacts = phone.findViewById<RecyclerView>(R.id.mPhoneContactsRcyclerView)
        // the selection's count shows once the staff already picked are read: a tap before it would be undone by that answer
        await("the phone book and the selection are read") {
            contacts.adapter!!.itemCount == 1 && phone.findViewById<android.widget.TextView>(R.id.tvSelectedNumbers).text.isNotEmpty()
        }
        ContactsTestUsers.rowTexts(contacts, R.id.mSwipeRecentPersonName)
        contacts.getChildAt(0).findViewById<View>(R.id.tvConstraint).performClick()
        await("carol is checked") { phone.contactList.single().checkState == 2 }
        phone.findViewById<View>(R.id.textComfirm).performClick()
        shadowOf(tree).receiveResult(pick.intent, shadowOf(phone).resultCode, shadowOf(phone).resultIntent)

        // carol accepts the invitation on her own device
        await("the invitation reaches the server") {
            ContactsTestUsers.post("platform/friendInfo/save", carol.token, "type" to "2", "tendId" to company.tendId)["status"].asInt == 200
        }
        ContactsTestUsers.syncOrg()
        controller.pause().resume()
        await("carol is in the department") {
            ContactsTestUsers.rowTexts(list, R.id.tvPersonName).toSet() == setOf(bob.mobile, carol.mobile)
        }
    }

    @Test
    fun newDepartmentFromThePickPreviewOpensWithNoParentDepartment() {
        val (_, tree) = bobPickedInTheDepartment()

        // the picks' preview, 保存 -> 新建部门
        tree.findViewById<View>(R.id.rlPrivewSelected).performClick()
        val preview = Robolectric.buildActivity(OrgStructureSelectPreviewActivity::class.java, shadowOf(tree).nextStartedActivity).setup().get()
        preview.findViewById<View>(R.id.mActionMenuText).performClick()
        shadowOf(android.os.Looper.getMainLooper()).idle()
        (preview.supportFragmentManager.findFragmentByTag("forward_choose") as DialogFragment)
                .view!!.findViewById<View>(R.id.tvAddNewDepartment).performClick()
        val create = Robolectric.buildActivity(OrgStructureCreateDepartMentActivity::class.java,
                shadowOf(preview).nextStartedActivity).setup().get()

        assertEquals("", create.findViewById<TextView>(R.id.tvSuperDepart).text.toString())
    }

    /**
     * Alice's company, with bob in 研发部, opened in the members picker as the contacts picker opens a company
     * (ContactsSelectActivity.onCompanyClick) for a group's members; alice opens 研发部 and picks bob.
     */
    private fun bobPickedInTheDepartment(): Pair<ContactsTestUsers.Account, OrgStructureActivity> {
        val alice = ContactsTestUsers.logInOnDevice()
        val bob = ContactsTestUsers.register()
        val company = ContactsTestUsers.companyWithDepartment(alice, bob)
        ContactsTestUsers.syncOrg()
        RLMTempUserHelper.getInstance().clearAll()
        val tree = ContactsTestUsers.syncing {
            Robolectric.buildActivity(OrgStructureActivity::class.java, OrgStructureActivity.createIntent(context, 2,
                    "${company.tendId}_${company.orgId}", 10, 1, 2, 90, 4711, company.tendId, true)).setup().get()
        }
        val list = tree.findViewById<RecyclerView>(R.id.recyclerOrgList)
        await("the company level shows") { tree.orgItems.any { it.getItemType() == 4 } }
        assertEquals(listOf(alice.mobile), ContactsTestUsers.rowTexts(list, R.id.tvPersonName))
        assertEquals(listOf("研发部"), ContactsTestUsers.rowTexts(list, R.id.tvDepartmentName))

        row(list, R.id.tvDepartmentName).findViewById<View>(R.id.imageRightArrow).performClick()
        await("the department opens") { tree.departmentPaths.size == 2 }
        assertEquals(listOf(bob.mobile), ContactsTestUsers.rowTexts(list, R.id.tvPersonName))
        row(list, R.id.tvPersonName).performClick()
        await("bob is picked") { tree.findViewById<TextView>(R.id.tvSelectedNumbers).text.contains("1") }
        return bob to tree
    }

    /** The phone's contacts (ContactsContract's phone numbers) as the contacts app would answer them. */
    class PhoneBook : ContentProvider() {
        override fun onCreate() = true
        override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, sort: String?): Cursor {
            val cursor = MatrixCursor(arrayOf(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
                    ContactsContract.CommonDataKinds.Phone.NUMBER, "sort_key"))
            numbers.forEach { (name, number) -> cursor.addRow(arrayOf(name, number, name)) }
            return cursor
        }
        override fun getType(uri: Uri): String? = null
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0

        companion object {
            var numbers = listOf<Pair<String, String?>>()
        }
    }

    /** The settings of a department, opened from the manage bar once the department is on screen. */
    private fun departmentSetting(tree: OrgStructureActivity, list: RecyclerView, name: String): OrgDepartmentSettingActivity {
        await("$name shows") { ContactsTestUsers.rowTexts(list, R.id.tvDepartmentName).contains(name) }
        val rows = (0 until list.childCount).map { list.getChildAt(it) }
        rows.first { it.findViewById<TextView>(R.id.tvDepartmentName)?.text?.toString() == name }.performClick()
        await("$name opens") { tree.departmentPaths.size == 2 && tree.departmentPaths.last().orgName == name }
        tree.findViewById<View>(R.id.tvDepartSetting).performClick()
        val setting = Robolectric.buildActivity(OrgDepartmentSettingActivity::class.java,
                shadowOf(tree).peekNextStartedActivity()).setup().get()
        await("the department's data arrive") { setting.findViewById<EditText>(R.id.editTexDeptName).text.toString() == name }
        return setting
    }

    class PickCaller {
        val codes = mutableListOf<Int>()

        @Subscribe
        fun onPicked(event: OrgStructureEvent) {
            if (event.type == OrgStructureEvent.memberKey) codes.add(event.code)
        }
    }
}
