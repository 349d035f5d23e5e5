package com.calnovan.hio.ui.contacts

import android.support.v7.widget.RecyclerView
import android.widget.EditText
import com.calnovan.hio.R
import com.calnovan.hio.data.entity.ContactsCompany
import com.calnovan.hio.ui.contacts.ContactsTestUsers.await
import com.calnovan.hio.ui.contacts.ContactsTestUsers.rowTexts
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Outside contacts: one a colleague adds for the company is listed among the outside contacts they manage. */
@RunWith(RobolectricTestRunner::class)
class OutsideContactsJobsTest {
    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun outsideContactAddedForTheCompanyIsListedAsManagedByItsAdder() {
        val alice = ContactsTestUsers.logInOnDevice()
        val bob = ContactsTestUsers.register()
        val company = ContactsTestUsers.companyWithDepartment(alice, bob)
        ContactsTestUsers.syncOrg()
        val contactsCompany = ContactsCompany(null, null, "公司", company.orgId, true, tendId = company.tendId, companyName = "公司")
        val edit = Robolectric.buildActivity(EditBusinessCardOutsideContactActivity::class.java,
                EditBusinessCardOutsideContactActivity.createIntent(context, 1, contactsCompany)).setup().get()
        edit.findViewById<EditText>(R.id.editTextName).setText("赵六")
        edit.findViewById<EditText>(R.id.editTextPhone).setText("13700001111")
        edit.findViewById<EditText>(R.id.editTextCompany).setText("合作公司")

        ContactsTestUsers.syncing { edit.findViewById<android.view.View>(R.id.mActionMenuText).performClick() }

        val outside = Robolectric.buildActivity(OutSideContactsActivity::class.java,
                OutSideContactsActivity.newIntent(context, contactsCompany)).setup().get()
        val list = outside.findViewById<RecyclerView>(R.id.outsideContactsRecyclerView)
        await("the outside contacts arrive") { list.adapter!!.itemCount > 0 }
        assertEquals(listOf("赵六"), rowTexts(list, R.id.tvDepartmentName))
    }
}
