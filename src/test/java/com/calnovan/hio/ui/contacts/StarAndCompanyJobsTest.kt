package com.calnovan.hio.ui.contacts

import android.os.Looper
import android.support.v4.app.DialogFragment
import android.support.v4.app.FragmentActivity
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.calnovan.hio.R
import com.calnovan.hio.data.user.MyInfoData
import com.calnovan.hio.ui.contacts.ContactsTestUsers.await
import com.calnovan.hio.ui.contacts.ContactsTestUsers.rowTexts
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** The star list of friends starred on their card, creating a company the user then manages, the create screen's options and the company's info settings. */
@RunWith(RobolectricTestRunner::class)
class StarAndCompanyJobsTest {
    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun friendStarredOnTheCardIsInTheStarList() {
        val alice = ContactsTestUsers.logInOnDevice()
        val bob = ContactsTestUsers.register()
        ContactsTestUsers.befriend(alice, bob)
        val card = Robolectric.buildActivity(BusinessCardMoreInfoActivity::class.java, BusinessCardMoreInfoActivity.createIntent(
                context, null, MyInfoData(name = bob.mobile, mId = bob.id), "RELATION_FRIEND")).setup().get()

        card.findViewById<View>(R.id.switchStar).performClick()
        await("the star is set") { ShadowToast.getTextOfLatestToast() == "success" }

        val stars = Robolectric.buildActivity(StarListActivity::class.java).setup().get()
        val list = stars.findViewById<RecyclerView>(R.id.recyclerView)
        await("the star list arrives") { list.adapter!!.itemCount > 0 }
        assertEquals(listOf(bob.mobile), rowTexts(list, R.id.tvPersonName))
        assertNull("no loading dialog over the list", stars.supportFragmentManager.findFragmentByTag("dialog_loading"))
    }

    @Test
    fun createdCompanyIsListedAsManagedByItsCreator() {
        ContactsTestUsers.logInOnDevice()
        val detail = Robolectric.buildActivity(CreateCompanyDetailActivity::class.java,
                CreateCompanyDetailActivity.createIntent(context, 1)).setup().get()
        detail.findViewById<EditText>(R.id.editTextCompany).setText("测试公司" + System.nanoTime())

        detail.findViewById<View>(R.id.rlCompanyNumbers).performClick()
        pickFirst(dialog(detail, R.string.contacts_select_company_numbers), R.id.recyclerContent, R.id.llContainer)
        detail.findViewById<View>(R.id.rlIndustryContainer).performClick()
        val industries = dialog(detail, R.string.contacts_select_owner_industry)
        pickFirst(industries, R.id.dialogRecyclerView, null)
        industries.view!!.findViewById<View>(R.id.tvComfirm).performClick()
        detail.findViewById<View>(R.id.mActionMenuText).performClick()

        await("the company is created") { detail.isFinishing }
        assertEquals(111, shadowOf(detail).resultCode)
        val create = Robolectric.buildActivity(CreateCompanyActivity::class.java).setup().get()
        await("the companies arrive") { create.findViewById<View>(R.id.llCompanyOptionItem).visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, create.findViewById<View>(R.id.rlLotAddContacts).visibility)
    }

    @Test
    fun createCompanysOptionsTakeTheCompanyFromTheSelectDialogToPhoneContactsAndTheCardScan() {
        val alice = ContactsTestUsers.logInOnDevice()
        val company = ContactsTestUsers.companyWithDepartment(alice, ContactsTestUsers.register())
        val create = Robolectric.buildActivity(CreateCompanyActivity::class.java).setup().get()
        await("the companies arrive") { create.findViewById<View>(R.id.llCompanyOptionItem).visibility == View.VISIBLE }

        // 外部联系人: the company, then the sheet's phone contacts open the synchronisation
        create.findViewById<View>(R.id.rlAddOutsideContacts).performClick()
        pickFirst(dialog(create, R.string.contacts_dialog_select_company), R.id.recyclerContent, R.id.llContainer)
        assertEquals(company.tendId, create.company?.tendId)
        shadowOf(Looper.getMainLooper()).idle()
        (create.supportFragmentManager.findFragmentByTag("addOutsideContacts") as DialogFragment).view!!
                .findViewById<View>(R.id.tvAddFromPhoneContacts).performClick()
        assertEquals(PhoneSimpleSynchronizationActivity::class.java.name, shadowOf(create).nextStartedActivity.component!!.className)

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

    private fun dialog(activity: FragmentActivity, title: Int): DialogFragment {
        var dialog: DialogFragment? = null
        await("the dialog opens") {
            dialog = activity.supportFragmentManager.findFragmentByTag(activity.getString(title)) as DialogFragment?
            dialog?.view != null
        }
        return dialog!!
    }

    private fun pickFirst(dialog: DialogFragment, listId: Int, rowId: Int?) {
        val list = dialog.view!!.findViewById<RecyclerView>(listId)
        rowTexts(list, 0)
        val row = list.getChildAt(0)
        (if (rowId == null) row else row.findViewById(rowId)).performClick()
    }
}
