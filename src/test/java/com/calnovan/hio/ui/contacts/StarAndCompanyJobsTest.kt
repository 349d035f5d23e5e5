package com.calnovan.hio.ui.contacts

import android.Manifest.permission
import android.os.Looper
import android.provider.ContactsContract
import android.support.v4.app.DialogFragment
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.alibaba.android.arouter.launcher.ARouter
import com.calnovan.hio.BaseDataInit
import com.calnovan.hio.R
import com.calnovan.hio.data.entity.ContactsCompany
import com.calnovan.hio.data.user.MyInfoData
import com.calnovan.hio.ui.contacts.ContactsTestUsers.await
import com.calnovan.hio.ui.contacts.ContactsTestUsers.createCompanyInTheApp
import com.calnovan.hio.ui.contacts.ContactsTestUsers.dialog
import com.calnovan.hio.ui.contacts.ContactsTestUsers.pickFirst
import com.calnovan.hio.ui.contacts.ContactsTestUsers.rowTexts
import com.calnovan.hio.ui.user.CompanyInfoActivity
import com.calnovan.hio.ui.user.InfoActivity
import com.calnovan.testsupport.Host
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** The star list of friends starred on their card, creating a company the user then manages and its details, the create screen's options, the company's info settings and the main company. */
@RunWith(RobolectricTestRunner::class)
class StarAndCompanyJobsTest {
    private val context = RuntimeEnvironment.getApplication()

    /** Alice's friend, whom she stars on his card. */
    private fun friendStarredOnTheCard(): ContactsTestUsers.Account {
        val alice = ContactsTestUsers.logInOnDevice()
        val bob = ContactsTestUsers.register()
        ContactsTestUsers.befriend(alice, bob)
        val card = Robolectric.buildActivity(BusinessCardMoreInfoActivity::class.java, BusinessCardMoreInfoActivity.createIntent(
                context, null, MyInfoData(name = bob.mobile, mId = bob.id), "RELATION_FRIEND")).setup().get()

        card.findViewById<View>(R.id.switchStar).performClick()
        await("the star is set") { ShadowToast.getTextOfLatestToast() == "success" }
        return bob
    }

    @Test
    fun friendStarredOnTheCardIsInTheStarList() {
        val bob = friendStarredOnTheCard()

        val stars = Robolectric.buildActivity(StarListActivity::class.java).setup().get()
        val list = stars.findViewById<RecyclerView>(R.id.recyclerView)
        await("the star list arrives") { list.adapter!!.itemCount > 0 }
        assertEquals(listOf(bob.mobile), rowTexts(list, R.id.tvPersonName))
        assertNull("no loading dialog over the list", stars.supportFragmentManager.findFragmentByTag("dialog_loading"))
    }

    @Test
    fun starListOpenedToPickGroupMembersLeavesNoLoadingOverTheStars() {
        val bob = friendStarredOnTheCard()

        // as adding group members opens it: ids, pick mode 2
        val stars = Robolectric.buildActivity(StarListActivity::class.java, StarListActivity.createIntent(
                context, idType = 1, chooseType = 2, maxNumber = 50)).setup().get()
        val list = stars.findViewById<RecyclerView>(R.id.recyclerView)
        await("the stars to pick arrive") { stars.findViewById<TextView>(R.id.tvSelectedNumbers).text.isNotEmpty() }
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(listOf(bob.mobile), rowTexts(list, R.id.tvPersonName))
        assertNull("no loading dialog over the list", stars.supportFragmentManager.findFragmentByTag("dialog_loading"))
    }

    @Test
    fun createdCompanyIsListedAsManagedByItsCreator() {
        ContactsTestUsers.logInOnDevice()
        val detail = createCompanyInTheApp("测试公司" + System.nanoTime())
        assertEquals(111, shadowOf(detail).resultCode)
        val create = Robolectric.buildActivity(CreateCompanyActivity::class.java).setup().get()
        await("the companies arrive") { create.findViewById<View>(R.id.llCompanyOptionItem).visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, create.findViewById<View>(R.id.rlLotAddContacts).visibility)
    }

    @Test
    fun companyMadeInTheAppOpensWithItsDetailsFromTheProfile() {
        ContactsTestUsers.officeHomeSetUp(ContactsTestUsers.logInOnDevice().mobile)
        val name = "测试公司" + System.nanoTime()
        createCompanyInTheApp(name)
        // the app keeps the profile the server's notice of the new company has it reload
        await("the kept profile lists the company") {
            BaseDataInit.getDataManager().myInfoData?.tendInfoList?.any { it.companyName == name } == true
        }

        ARouter.getInstance().build("/hio/userInfo").navigation(context)
        val profile = Robolectric.buildActivity(InfoActivity::class.java, shadowOf(context).nextStartedActivity).setup().get()
        val companies = profile.findViewById<RecyclerView>(R.id.mInfoRecyclerView)
        await("the company is listed") { Host.layout(profile); companies.childCount == 1 }
        companies.getChildAt(0).performClick()
        val info = Robolectric.buildActivity(CompanyInfoActivity::class.java, shadowOf(profile).nextStartedActivity).setup().get()
        val rows = info.findViewById<RecyclerView>(R.id.mCompanyInfoRecyclerView)
        await("the company's details are shown") { rows.adapter!!.itemCount > 0 }
        Host.layout(info)
        assertTrue(Host.texts(info.window.decorView).contains(name))
    }

    @Test
    fun otherCompanySetAsMainLeavesTheOtherCompaniesAndTheFormerMainTakesItsPlace() {
        val alice = ContactsTestUsers.logInOnDevice()
        val first = ContactsTestUsers.companyWithDepartment(alice, ContactsTestUsers.register())
        val second = ContactsTestUsers.companyWithDepartment(alice, ContactsTestUsers.register())
        val names = ContactsTestUsers.post("sys/organization/queryAllOrganizationsByUserId", alice.token).getAsJsonArray("result")
                .map { it.asJsonObject }.associate { it["tendId"].asString to it["companyName"].asString }
        // 通讯录 -> 其他企业: the second company, which its tail sets as the main one
        val others = Robolectric.buildActivity(OtherCompanyActivity::class.java, OtherCompanyActivity.createIntent(context)).setup().get()
        val list = others.findViewById<RecyclerView>(R.id.recyclerViewOtherCompany)
        await("the other company is listed") { rowTexts(list, R.id.tvCompanyName).isNotEmpty() }
        assertEquals(names[second.tendId], rowTexts(list, R.id.tvCompanyName).first())

        ContactsTestUsers.row(list, R.id.tvSetPromaryCompany).findViewById<View>(R.id.tvSetPromaryCompany).performClick()

        await("the set is told") { ShadowToast.getTextOfLatestToast() == context.getString(R.string.contacts_set_main_company_success) }
        assertEquals(names[first.tendId], rowTexts(list, R.id.tvCompanyName).first())
        val again = Robolectric.buildActivity(OtherCompanyActivity::class.java, OtherCompanyActivity.createIntent(context)).setup().get()
        val listAgain = again.findViewById<RecyclerView>(R.id.recyclerViewOtherCompany)
        await("the other companies are listed again") { rowTexts(listAgain, R.id.tvCompanyName).isNotEmpty() }
        assertEquals(names[first.tendId], rowTexts(listAgain, R.id.tvCompanyName).first())
        assertTrue(names[second.tendId] !in rowTexts(listAgain, R.id.tvCompanyName))
    }

    @Test
    fun phoneContactsPickedForACompanyInCreateCompanysOutsideContactsAreItsOutsideContacts() {
        val alice = ContactsTestUsers.logInOnDevice()
        val company = ContactsTestUsers.companyWithDepartment(alice, ContactsTestUsers.register())
        ContactsTestUsers.syncOrg()
        OrgTreeJobsTest.PhoneBook.numbers = listOf("王五" to "13800138000")
        Robolectric.setupContentProvider(OrgTreeJobsTest.PhoneBook::class.java, ContactsContract.AUTHORITY)
        shadowOf(context).grantPermissions(permission.READ_CONTACTS, permission.WRITE_EXTERNAL_STORAGE, permission.READ_EXTERNAL_STORAGE)
        val create = Robolectric.buildActivity(CreateCompanyActivity::class.java).setup().get()
        await("the companies arrive") { create.findViewById<View>(R.id.llCompanyOptionItem).visibility == View.VISIBLE }

        // 外部联系人: the company, then the sheet's phone contacts
        create.findViewById<View>(R.id.rlAddOutsideContacts).performClick()
        pickFirst(dialog(create, R.string.contacts_dialog_select_company), R.id.recyclerContent, R.id.llContainer)
        shadowOf(Looper.getMainLooper()).idle()
        (create.supportFragmentManager.findFragmentByTag("addOutsideContacts") as DialogFragment).view!!
                .findViewById<View>(R.id.tvAddFromPhoneContacts).performClick()
        val pick = shadowOf(create).nextStartedActivityForResult
        val phone = Robolectric.buildActivity(ContactsPhoneActivity::class.java, pick.intent).setup().get()
        val contacts = phone.findViewById<RecyclerView>(R.id.mPhoneContactsRcyclerView)
        await("the phone book is read") { contacts.adapter!!.itemCount == 1 }
        rowTexts(contacts, R.id.mSwipeRecentPersonName)
        contacts.getChildAt(0).findViewById<View>(R.id.tvConstraint).performClick()
        await("王五 is checked") { phone.contactList.single().checkState == 2 }
        phone.findViewById<View>(R.id.textComfirm).performClick()
        shadowOf(create).receiveResult(pick.intent, shadowOf(phone).resultCode, shadowOf(phone).resultIntent)
        await("the invitations are sent") { ShadowToast.shownToastCount() > 0 }

        // 通讯录 -> 外部联系人
        val contactsCompany = ContactsCompany(null, null, "公司", company.orgId, true, tendId = company.tendId, companyName = "公司")
        val outside = ContactsTestUsers.syncing {
            Robolectric.buildActivity(OutSideContactsActivity::class.java, OutSideContactsActivity.newIntent(context, contactsCompany)).setup().get()
        }
        val list = outside.findViewById<RecyclerView>(R.id.outsideContactsRecyclerView)
        await("the outside contacts arrive") { list.adapter!!.itemCount > 0 }
        assertEquals(listOf("王五"), rowTexts(list, R.id.tvDepartmentName))
    }

    @Test
    fun createCompanysCardScanTakesTheCompanyFromTheSelectDialog() {
        val alice = ContactsTestUsers.logInOnDevice()
        val company = ContactsTestUsers.companyWithDepartment(alice, ContactsTestUsers.register())
        val create = Robolectric.buildActivity(CreateCompanyActivity::class.java).setup().get()
        await("the companies arrive") { create.findViewById<View>(R.id.llCompanyOptionItem).visibility == View.VISIBLE }

        // 扫名片: the company, then its code
        create.findViewById<View>(R.id.rlScanCCBusiness).performClick()
        pickFirst(dialog(create, R.string.contacts_dialog_select_company), R.id.recyclerContent, R.id.llContainer)
        val scan = shadowOf(create).nextStartedActivity
        assertEquals(OrgBusinessCardQRActivity::class.java.name, scan.component!!.className)
        assertEquals(company.tendId, scan.getStringExtra("tendId"))
    }

    @Test
    fun companyInfoSettingsShowTheCompanyAndSaveItsNewName() {
        val alice = ContactsTestUsers.logInOnDevice()
        val company = ContactsTestUsers.companyWithDepartment(alice, ContactsTestUsers.register())
        ContactsTestUsers.syncOrg()
        // the manage bar of the company's tree opens its info settings (管理企业)
        val tree = ContactsTestUsers.syncing {
            Robolectric.buildActivity(OrgStructureActivity::class.java, OrgStructureActivity.createIntent(context, 1,
                    "${company.tendId}_${company.orgId}", tendId = company.tendId, isManager = true)).setup().get()
        }
        await("the company level shows") { tree.orgItems.any { it.getItemType() == 4 } }
        tree.findViewById<View>(R.id.mActionMenuImage).performClick()
        tree.findViewById<View>(R.id.tvManageCompany).performClick()
        val settings = Robolectric.buildActivity(CreateCompanyDetailActivity::class.java, shadowOf(tree).nextStartedActivity).setup().get()

        await("the company's info arrives") { settings.findViewById<TextView>(R.id.tvIndustry).text.toString() == "互联网" }
        assertEquals("1-20人", settings.findViewById<TextView>(R.id.tvCompanyNumbers).text.toString())
        val name = "新名字" + System.nanoTime()
        settings.findViewById<EditText>(R.id.editTextCompany).setText(name)
        settings.findViewById<View>(R.id.mActionMenuText).performClick()

        await("the save is accepted") { settings.isFinishing }
        assertEquals(110, shadowOf(settings).resultCode)
        assertEquals(name, ContactsTestUsers.post("sys/organization/tendInfo/query", alice.token, "tendId" to company.tendId)
                .getAsJsonObject("result")["name"].asString)
    }

    @Test
    fun disbandOnTheCreateScreenAsksThePasswordAndSendsNothing() {
        ContactsTestUsers.logInOnDevice()
        val detail = Robolectric.buildActivity(CreateCompanyDetailActivity::class.java,
                CreateCompanyDetailActivity.createIntent(context, 1)).setup().get()
        val toasts = ShadowToast.shownToastCount()

        // 解散, then the password and 确定
        detail.findViewById<View>(R.id.tvDebandCompany).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val password = (detail.supportFragmentManager.findFragmentByTag("") as DialogFragment).view!!
        password.findViewById<EditText>(R.id.editPSW).setText("secret123")
        password.findViewById<View>(R.id.tvConfirm).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals("no answer is told", toasts, ShadowToast.shownToastCount())
        assertFalse("the create screen stays", detail.isFinishing)
    }
}
