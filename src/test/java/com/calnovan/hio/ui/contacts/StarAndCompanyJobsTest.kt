package com.calnovan.hio.ui.contacts

import android.support.v4.app.DialogFragment
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.EditText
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

/** The star list of friends starred on their card, and creating a company the user then manages. */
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

    private fun dialog(activity: CreateCompanyDetailActivity, title: Int): DialogFragment {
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
