package com.calnovan.hio.ui.contacts

import android.Manifest.permission
import android.provider.ContactsContract
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.SwitchCompat
import android.view.View
import android.widget.TextView
import com.calnovan.hio.R
import com.calnovan.hio.data.user.MyInfoData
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

/** Friends from the phone's contacts (the phone book as the app reads it, the invitation of a contact) and sharing one's mobile with a friend. */
@RunWith(RobolectricTestRunner::class)
class PhoneContactsJobsTest {
    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun phoneContactsWithAMobileAreListedWithFriendsMarkedAndOpenTheirInvitationOrCard() {
        val alice = ContactsTestUsers.logInOnDevice()
        val bob = ContactsTestUsers.register()
        ContactsTestUsers.befriend(alice, bob)
        OrgTreeJobsTest.PhoneBook.numbers = listOf("王五" to "138 0013-8000", "座机" to "0351-1234567", "无号" to null, "鲍勃" to bob.mobile)
        Robolectric.setupContentProvider(OrgTreeJobsTest.PhoneBook::class.java, ContactsContract.AUTHORITY)
        shadowOf(context).grantPermissions(permission.READ_CONTACTS, permission.WRITE_EXTERNAL_STORAGE, permission.READ_EXTERNAL_STORAGE)
        val main = Robolectric.buildActivity(AddFriendsMainActivity::class.java).setup().get()

        main.findViewById<View>(R.id.rlAddContactsFriend).performClick()
        val phone = Robolectric.buildActivity(ContactsPhoneActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        val list = phone.findViewById<RecyclerView>(R.id.mPhoneContactsRcyclerView)

        // the server marks which numbers are the user's friends
        val added = context.getString(R.string.contacts_added)
        await("the phone book is read and matched") { rowTexts(list, R.id.btnAddFriends).contains(added) }
        val rows = (0 until list.childCount).map { list.getChildAt(it) }
                .associateBy { it.findViewById<TextView>(R.id.mSwipeRecentPersonName).text.toString() }
        assertEquals(setOf("王五", "鲍勃"), rows.keys)
        assertEquals("13800138000", rows.getValue("王五").findViewById<TextView>(R.id.tvUserCompany).text.toString())
        assertEquals(context.getString(R.string.contacts_add), rows.getValue("王五").findViewById<TextView>(R.id.btnAddFriends).text.toString())
        assertEquals(added, rows.getValue("鲍勃").findViewById<TextView>(R.id.btnAddFriends).text.toString())
        rows.getValue("王五").findViewById<View>(R.id.tvConstraint).performClick()
        val invite = shadowOf(phone).nextStartedActivity
        assertEquals(ContactsInviteActivity::class.java.name, invite.component!!.className)
        assertEquals("13800138000", invite.getStringExtra("mobile"))
        rows.getValue("鲍勃").findViewById<View>(R.id.tvConstraint).performClick()
        assertEquals(BusinessCardActivity::class.java.name, shadowOf(phone).nextStartedActivity.component!!.className)
    }

    @Test
    fun mobileSharedWithAFriendOnTheCardIsShownToThatFriend() {
        val alice = ContactsTestUsers.logInOnDevice()
        val bob = ContactsTestUsers.register()
        ContactsTestUsers.befriend(alice, bob)
        val card = Robolectric.buildActivity(BusinessCardMoreInfoActivity::class.java, BusinessCardMoreInfoActivity.createIntent(
                context, null, MyInfoData(name = bob.mobile, mId = bob.id), "RELATION_FRIEND")).setup().get()
        assertEquals(null, bobsView(bob)["mobile"].let { if (it.isJsonNull) null else it.asString })

        card.findViewById<View>(R.id.shareMobile).performClick()

        await("bob sees alice's mobile") { bobsView(bob)["mobile"].let { !it.isJsonNull && it.asString == alice.mobile } }
        assertTrue(card.findViewById<SwitchCompat>(R.id.shareMobile).isChecked)
    }

    /** Alice as bob's friend list shows her to bob. */
    private fun bobsView(bob: ContactsTestUsers.Account) = ContactsTestUsers.post("platform/friendInfo/friendList", bob.token,
            "uid" to bob.id).getAsJsonObject("result").getAsJsonArray("data")[0].asJsonObject
}
