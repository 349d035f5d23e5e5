package com.calnovan.hio.ui.contacts

import android.os.Looper
import android.support.v4.app.DialogFragment
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.calnovan.hio.R
import com.calnovan.hio.data.user.MyInfoData
import com.calnovan.hio.ui.contacts.ContactsTestUsers.await
import com.calnovan.hio.ui.contacts.ContactsTestUsers.post
import com.calnovan.hio.ui.contacts.ContactsTestUsers.rowTexts
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** Friends: find a user by mobile, send a friend application, see the friend in the list once it is accepted, accept one from the new friends list, give a friend an alias, delete a friend. */
@RunWith(RobolectricTestRunner::class)
class FriendsJobsTest {
    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun searchByMobileShowsTheRegisteredUser() {
        ContactsTestUsers.logInOnDevice()
        val bob = ContactsTestUsers.register()
        val activity = Robolectric.buildActivity(AddFriendsSearchActivity::class.java,
                AddFriendsSearchActivity.createIntent(context)).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.rySeachMobile)

        activity.findViewById<EditText>(R.id.searchEditText).setText(bob.mobile)

        await("the search answers") { list.adapter!!.itemCount == 1 }
        assertEquals(View.VISIBLE, list.visibility)
        assertEquals(listOf(bob.mobile), rowTexts(list, R.id.tvUserMobile))
    }

    @Test
    fun invitedFriendAppearsInTheFriendListOnceAccepted() {
        val alice = ContactsTestUsers.logInOnDevice()
        val bob = ContactsTestUsers.register()
        val invite = Robolectric.buildActivity(ContactsInviteActivity::class.java,
                ContactsInviteActivity.createIntent(context, bob.mobile, bob.id)).setup().get()

        invite.findViewById<View>(R.id.btnSendInvite).performClick()
        await("the application is sent") { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("好友申请已发送", ShadowToast.getTextOfLatestToast())

        // bob accepts on his own device
        assertEquals(200, post("platform/friendInfo/save", bob.token, "uid" to bob.id, "fid" to alice.id,
                "type" to "1", "sharePhone" to 1)["status"].asInt)

        // and a second friend, made over HTTP
        val carol = ContactsTestUsers.register()
        ContactsTestUsers.befriend(alice, carol)

        val friends = Robolectric.buildActivity(MyFriendsActivity::class.java,
                MyFriendsActivity.newIntent(context, 2, 0, 1, 0)).setup().get()
        val list = friends.findViewById<RecyclerView>(R.id.mPhoneContactsRcyclerView)
        await("the friend list arrives") { rowTexts(list, R.id.mSwipeRecentPersonName).size >= 2 }
        assertEquals(setOf(bob.mobile, carol.mobile), rowTexts(list, R.id.mSwipeRecentPersonName).toSet())
    }

    @Test
    fun applicationAcceptedFromTheNewFriendsListMakesBothFriends() {
        val alice = ContactsTestUsers.logInOnDevice()
        val bob = ContactsTestUsers.register()
        val list = Robolectric.buildActivity(NewFriendsListActivity::class.java).setup().get()
        val rows = list.findViewById<RecyclerView>(R.id.recyclerViewNewFriends)

        // bob applies on his own device; alice hears of it over the IM socket
        ContactsTestUsers.sendFriendApply(bob.token, "[{\"userMobile\":\"${alice.mobile}\"}]",
                "sendId" to bob.id, "type" to "1", "content" to "我是鲍勃")
        await("bob's application is listed") { rowTexts(rows, R.id.tvInviteMsg) == listOf("我是鲍勃") }
        assertEquals(listOf(bob.mobile), rowTexts(rows, R.id.texFriendtName))
        ContactsTestUsers.row(rows, R.id.btnAccepte).findViewById<View>(R.id.btnAccepte).performClick()

        await("the application is accepted") { rowTexts(rows, R.id.tvHaveAccepted) == listOf(context.getString(R.string.contacts_has_added)) }
        assertEquals(alice.id, post("platform/friendInfo/friendList", bob.token, "uid" to bob.id)
                .getAsJsonObject("result").getAsJsonArray("data")[0].asJsonObject["fid"].asString)
    }

    @Test
    fun friendDeletedOnTheCardIsGoneForBoth() {
        val alice = ContactsTestUsers.logInOnDevice()
        val bob = ContactsTestUsers.register()
        ContactsTestUsers.befriend(alice, bob)
        val card = Robolectric.buildActivity(BusinessCardMoreInfoActivity::class.java, BusinessCardMoreInfoActivity.createIntent(
                context, null, MyInfoData(name = bob.mobile, mId = bob.id), "RELATION_FRIEND")).setup().get()

        card.findViewById<View>(R.id.deleteFromContacts).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        (card.supportFragmentManager.findFragmentByTag("") as DialogFragment).view!!
                .findViewById<View>(R.id.tvDialogContent).performClick()

        await("the card offers adding the friend again") { card.findViewById<View>(R.id.addToFriends).visibility == View.VISIBLE }
        assertEquals(View.GONE, card.findViewById<View>(R.id.deleteFromContacts).visibility)
        assertEquals("0", post("platform/friendInfo/friendList", bob.token, "uid" to bob.id)
                .getAsJsonObject("result")["total"].asString)
    }

    @Test
    fun aliasEditedFromTheCardIsShownAndKept() {
        val alice = ContactsTestUsers.logInOnDevice()
        val bob = ContactsTestUsers.register()
        ContactsTestUsers.befriend(alice, bob)
        val card = Robolectric.buildActivity(BusinessCardMoreInfoActivity::class.java, BusinessCardMoreInfoActivity.createIntent(
                context, null, MyInfoData(name = bob.mobile, mId = bob.id), "RELATION_FRIEND")).setup().get()
        card.findViewById<View>(R.id.changeNoteName).performClick()
        val edit = Robolectric.buildActivity(EditNoteNameActivity::class.java, shadowOf(card).nextStartedActivity).setup().get()

        edit.findViewById<EditText>(R.id.editNoteName).setText(" Bobby ")
        edit.findViewById<View>(R.id.mActionMenuText).performClick()

        await("the alias is saved") { edit.isFinishing }
        assertEquals("Bobby", card.findViewById<TextView>(R.id.tvNoteName).text.toString())
        val friend = post("platform/friendInfo/friendList", alice.token, "uid" to alice.id)
                .getAsJsonObject("result").getAsJsonArray("data")[0].asJsonObject
        assertEquals("Bobby", friend["aliasName"].asString)
    }

    @Test
    fun elevenDigitsThatAreNoMobileAreRefusedWithoutASearch() {
        ContactsTestUsers.logInOnDevice()
        val activity = Robolectric.buildActivity(AddFriendsSearchActivity::class.java,
                AddFriendsSearchActivity.createIntent(context)).setup().get()

        activity.findViewById<EditText>(R.id.searchEditText).setText("12345678901")

        assertEquals(activity.getString(R.string.contacts_please_input_validate_number), ShadowToast.getTextOfLatestToast())
        assertEquals(0, activity.findViewById<RecyclerView>(R.id.rySeachMobile).adapter!!.itemCount)
    }
}
