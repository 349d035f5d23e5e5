package com.calnovan.hio.ui.contacts

import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView
import com.calnovan.hio.R
import com.calnovan.hio.ui.contacts.ContactsTestUsers.await
import com.calnovan.hio.ui.contacts.ContactsTestUsers.rowTexts
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The person card: opened from a colleague in the org tree, it shows the person and offers what fits the relation. */
@RunWith(RobolectricTestRunner::class)
class PersonCardJobsTest {
    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun cardOfAColleagueWhoIsNoFriendOffersTheFriendInvitation() {
        val alice = ContactsTestUsers.logInOnDevice()
        val bob = ContactsTestUsers.register()
        val company = ContactsTestUsers.companyWithDepartment(alice, bob)
        ContactsTestUsers.syncOrg()
        val tree = ContactsTestUsers.syncing {
            Robolectric.buildActivity(OrgStructureActivity::class.java, OrgStructureActivity.createIntent(context, 1,
                    "${company.tendId}_${company.deptId}", tendId = company.tendId)).setup().get()
        }
        val list = tree.findViewById<RecyclerView>(R.id.recyclerOrgList)
        await("the department shows bob") { rowTexts(list, R.id.tvPersonName) == listOf(bob.mobile) }

        (0 until list.childCount).map { list.getChildAt(it) }.first { it.findViewById<View>(R.id.tvPersonName) != null }.performClick()
        val card = Robolectric.buildActivity(BusinessCardActivity::class.java, shadowOf(tree).nextStartedActivity).setup().get()
        val rows = card.findViewById<RecyclerView>(R.id.recyclerBusinessCard)
        await("the card shows bob") { rowTexts(rows, R.id.tvUserName) == listOf(bob.mobile) }
        val header = rows.getChildAt(0)
        assertEquals(View.VISIBLE, header.findViewById<View>(R.id.btnAddFriends).visibility)
        assertEquals(View.GONE, header.findViewById<View>(R.id.iamgeSms).visibility)

        header.findViewById<View>(R.id.btnAddFriends).performClick()
        val invite = shadowOf(card).nextStartedActivity
        assertEquals(ContactsInviteActivity::class.java.name, invite.component!!.className)
        assertEquals(bob.id, invite.getStringExtra("imUserId"))
    }
}
