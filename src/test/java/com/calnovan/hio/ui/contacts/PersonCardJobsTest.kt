package com.calnovan.hio.ui.contacts

import android.Manifest.permission
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView
import com.calnovan.hio.R
import com.calnovan.hio.ui.contacts.ContactsTestUsers.await
import com.calnovan.hio.ui.contacts.ContactsTestUsers.rowTexts
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The person card: it shows the person and offers what fits the relation (colleague, stranger, friend sharing his mobile). */
@RunWith(RobolectricTestRunner::class)
class PersonCardJobsTest {
    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun cardOfAColleagueWhoIsNoFriendShowsTheCompanyAndHisMobile() {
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

        ContactsTestUsers.row(list, R.id.tvPersonName).performClick()
        val card = Robolectric.buildActivity(BusinessCardActivity::class.java, shadowOf(tree).nextStartedActivity).setup().get()
        val rows = card.findViewById<RecyclerView>(R.id.recyclerBusinessCard)
        // the companies bob shares with alice (getUserInfo's tendInfoList) make it a colleague's card
        await("the card shows bob's company mobile") { rowTexts(rows, R.id.tvValue).contains(bob.mobile) }
        assertTrue(rowTexts(rows, R.id.tvValue).any { it.startsWith("公司") })
        val header = rows.getChildAt(0)
        assertEquals(bob.mobile, header.findViewById<TextView>(R.id.tvUserName).text.toString())
        assertEquals(View.GONE, header.findViewById<View>(R.id.btnAddFriends).visibility)
        assertEquals(View.VISIBLE, header.findViewById<View>(R.id.iamgeSms).visibility)
    }

    @Test
    fun cardOfAStrangerOffersTheFriendInvitation() {
        ContactsTestUsers.logInOnDevice()
        val carol = ContactsTestUsers.register()
        val card = Robolectric.buildActivity(BusinessCardActivity::class.java,
                BusinessCardActivity.createIntentByMid(context, carol.id)).setup().get()
        val rows = card.findViewById<RecyclerView>(R.id.recyclerBusinessCard)
        await("the card shows carol") { rows.adapter!!.itemCount > 0 && rowTexts(rows, R.id.tvUserName).firstOrNull() == carol.mobile }
        val header = rows.getChildAt(0)
        assertEquals(View.VISIBLE, header.findViewById<View>(R.id.btnAddFriends).visibility)
        assertEquals(View.GONE, header.findViewById<View>(R.id.iamgeSms).visibility)

        header.findViewById<View>(R.id.btnAddFriends).performClick()
        val invite = shadowOf(card).nextStartedActivity
        assertEquals(ContactsInviteActivity::class.java.name, invite.component!!.className)
        assertEquals(carol.id, invite.getStringExtra("imUserId"))
    }

    @Test
    fun smsActionOnAFriendsSharedMobileHandsTheSmsAppTheNumber() {
        val alice = ContactsTestUsers.logInOnDevice()
        val bob = ContactsTestUsers.register()
        ContactsTestUsers.befriend(alice, bob, bSharesPhone = true)
        shadowOf(context).grantPermissions(permission.SEND_SMS)
        val smsApp = ComponentName("com.example.sms", "com.example.sms.Compose")
        shadowOf(context.packageManager).addActivityIfNotPresent(smsApp)
        shadowOf(context.packageManager).addIntentFilterForActivity(smsApp, IntentFilter(Intent.ACTION_VIEW).apply {
            addCategory(Intent.CATEGORY_DEFAULT)
            addDataType("vnd.android-dir/mms-sms")
        })
        // as a chat or a friend row opens the card by the user's id
        val card = Robolectric.buildActivity(BusinessCardActivity::class.java,
                BusinessCardActivity.createIntentByMid(context, bob.id)).setup().get()
        val rows = card.findViewById<RecyclerView>(R.id.recyclerBusinessCard)
        // the friend flag and bob's sharing (getUserInfo) make the card a friend's with his mobile row
        await("the card shows bob's mobile") { rowTexts(rows, R.id.tvValue) == listOf(bob.mobile) }
        val header = rows.getChildAt(0)
        assertEquals(View.GONE, header.findViewById<View>(R.id.btnAddFriends).visibility)
        assertEquals(View.VISIBLE, header.findViewById<View>(R.id.iamgeSms).visibility)

        (0 until rows.childCount).map { rows.getChildAt(it).findViewById<TextView>(R.id.tvValue) }.first { it?.text == bob.mobile }.performClick()
        var sms: Intent? = null
        await("the SMS app is asked") {
            sms = generateSequence { shadowOf(card).nextStartedActivity }.firstOrNull { it.action == Intent.ACTION_VIEW }
            sms != null
        }
        assertEquals("vnd.android-dir/mms-sms", sms!!.type)
        assertEquals(bob.mobile, sms!!.getStringExtra("address"))
    }
}
