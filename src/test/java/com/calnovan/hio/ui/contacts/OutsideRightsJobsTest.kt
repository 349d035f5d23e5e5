package com.calnovan.hio.ui.contacts

import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView
import com.calnovan.hio.R
import com.calnovan.hio.data.entity.ContactsCompany
import com.calnovan.hio.data.local.RLMTempUserHelper
import com.calnovan.hio.data.org.OrgUser
import com.calnovan.hio.data.user.MyInfoDTO
import com.calnovan.hio.ui.contacts.ContactsTestUsers.await
import com.calnovan.hio.ui.contacts.ContactsTestUsers.row
import com.calnovan.hio.ui.contacts.ContactsTestUsers.rowTexts
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** An outside contact's rights: its manager hands it to a colleague on its permission screen, reached from its card. */
@RunWith(RobolectricTestRunner::class)
class OutsideRightsJobsTest {
    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun managerOfAnOutsideContactHandsItToAColleague() {
        val alice = ContactsTestUsers.logInOnDevice()
        val bob = ContactsTestUsers.register()
        val company = ContactsTestUsers.companyWithDepartment(alice, bob)
        ContactsTestUsers.addOutsideContact(alice, company, "钱七", "13700002222")
        ContactsTestUsers.syncOrg()
        val contactsCompany = ContactsCompany(null, null, "公司", company.orgId, true, tendId = company.tendId, companyName = "公司")
        val outside = Robolectric.buildActivity(OutSideContactsActivity::class.java,
                OutSideContactsActivity.newIntent(context, contactsCompany)).setup().get()
        val list = outside.findViewById<RecyclerView>(R.id.outsideContactsRecyclerView)
        await("the outside contact is listed") { list.adapter!!.itemCount > 0 }
        val contact = (list.adapter as ContactsAdapter).data[0]

        // a row of this screen opens nothing while browsing; the card opens as the org tree and the search open a person's
        val card = Robolectric.buildActivity(BusinessCardActivity::class.java, BusinessCardActivity.createIntent(context,
                MyInfoDTO(contact.mobile ?: "", contact.userId), contact.name)).setup().get()
        val rows = card.findViewById<RecyclerView>(R.id.recyclerBusinessCard)
        val master = context.getString(R.string.contacts_business_master)
        await("the card offers the change of rights") { rowTexts(rows, R.id.tvItemValue).contains(master) }
        (0 until rows.childCount).map { rows.getChildAt(it) }
                .first { it.findViewById<TextView>(R.id.tvItemValue)?.text == master }.findViewById<View>(R.id.rlItemContainer).performClick()
        val rights = Robolectric.buildActivity(OutsidePermissionSettingActivity::class.java, shadowOf(card).nextStartedActivity).setup().get()
        val rightRows = rights.findViewById<RecyclerView>(R.id.recyclerViewPermission)
        assertEquals(listOf(alice.mobile), rowTexts(rightRows, R.id.tvName))

        // "change" beside the manager's title picks the new manager in the company's tree
        rightRows.getChildAt(0).findViewById<View>(R.id.tvChangePermission).performClick()
        val tree = ContactsTestUsers.syncing {
            Robolectric.buildActivity(OrgStructureActivity::class.java, shadowOf(rights).nextStartedActivity).setup().get()
        }
        val treeList = tree.findViewById<RecyclerView>(R.id.recyclerOrgList)
        await("the company level shows") { rowTexts(treeList, R.id.tvDepartmentName) == listOf("研发部") }
        // one manager at most: alice, ticked as the current one, is unticked first; the list is redrawn unticked before
        // the next tap, as a user sees it (a redraw landing after the department opened put the company's rows back)
        row(treeList, R.id.tvPersonName).performClick()
        await("alice is unticked") {
            RLMTempUserHelper.getInstance().getUserListCurrent().isEmpty() &&
                    (treeList.adapter as OrgStructureAdapter).datas.filterIsInstance<OrgUser>().none { it.checkStatus == 2 }
        }
        row(treeList, R.id.tvDepartmentName).findViewById<View>(R.id.imageRightArrow).performClick()
        await("the department shows bob") { rowTexts(treeList, R.id.tvPersonName) == listOf(bob.mobile) }
        row(treeList, R.id.tvPersonName).performClick()
        await("bob is ticked") { RLMTempUserHelper.getInstance().getUserListCurrent() == listOf(bob.id) }
        tree.findViewById<View>(R.id.textComfirm).performClick()

        await("the screen shows bob as the manager") { rowTexts(rightRows, R.id.tvName) == listOf(bob.mobile) }
        val info = ContactsTestUsers.post("platform/userInfo/getUserInfo", alice.token, "sid" to contact.userId)
        assertEquals(bob.id, info.getAsJsonObject("result").getAsJsonArray("tendInfoList")[0].asJsonObject
                .getAsJsonObject("managers")["imUserId"].asString)
    }
}
