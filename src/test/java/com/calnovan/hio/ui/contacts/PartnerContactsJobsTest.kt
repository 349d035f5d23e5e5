package com.calnovan.hio.ui.contacts

import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView
import com.calnovan.hio.AppInfo
import com.calnovan.hio.R
import com.calnovan.hio.data.local.db.RLMMessage
import com.calnovan.hio.ui.chat.ChatSystemCmdMsgActivity
import io.realm.Realm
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

/** Partner contacts: a user who accepted being a company's outside contact browses that cooperation company's people. */
@RunWith(RobolectricTestRunner::class)
class PartnerContactsJobsTest {
    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun partnerBrowsesTheCooperationCompanysPeopleAndOpensACard() {
        val carol = ContactsTestUsers.logInOnDevice()
        val alice = ContactsTestUsers.register()
        val bob = ContactsTestUsers.register()
        val company = ContactsTestUsers.companyWithDepartment(alice, bob)
        ContactsTestUsers.addOutsideContact(alice, company, "孙八", carol.mobile)
        // carol confirms the invitation (module 10011) the message assistant got, as the conversation list opens it
        await("the invitation arrives") {
            Realm.getDefaultInstance().use { it.where(RLMMessage::class.java).equalTo("cid", "cchiomsg").equalTo("moduleType", "10011").count() > 0 }
        }
        val inbox = Robolectric.buildActivity(ChatSystemCmdMsgActivity::class.java, ChatSystemCmdMsgActivity.createIntent(context,
                "cchiomsg", AppInfo.instance.systemChatType(), "消息助手")).setup().get()
        val messages = inbox.findViewById<RecyclerView>(R.id.recyclerView)
        await("the invitation shows") { rowTexts(messages, R.id.tvBtnConfim).isNotEmpty() }
        (0 until messages.childCount).map { messages.getChildAt(it) }.last { it.findViewById<View>(R.id.tvBtnConfim) != null }
                .findViewById<View>(R.id.tvBtnConfim).performClick()
        await("carol is the company's partner") {
            ContactsTestUsers.post("sys/organization/queryAllOrganizationsByUserId", carol.token).getAsJsonArray("result").size() > 0
        }

        // as the contacts picker's "other companies" entry opens it
        val others = Robolectric.buildActivity(OtherCompanyActivity::class.java, OtherCompanyActivity.createIntent(context)).setup().get()
        val list = others.findViewById<RecyclerView>(R.id.recyclerViewOtherCompany)
        val cooperation = context.getString(R.string.contacts_other_cooperation_company)
        await("the cooperation company is listed") { rowTexts(list, R.id.tvCooperationType) == listOf(cooperation) }
        row(list, R.id.tvCooperationType).performClick()

        val people = Robolectric.buildActivity(CooperationCompanyContactsActivity::class.java, shadowOf(others).nextStartedActivity).setup().get()
        val rows = people.findViewById<RecyclerView>(R.id.recyclerView)
        await("the company's people are listed") { rowTexts(rows, R.id.tvName).toSet() == setOf(alice.mobile, bob.mobile) }
        (0 until rows.childCount).map { rows.getChildAt(it) }.first { it.findViewById<TextView>(R.id.tvName).text == bob.mobile }.performClick()

        val card = Robolectric.buildActivity(BusinessCardActivity::class.java, shadowOf(people).nextStartedActivity).setup().get()
        val cardRows = card.findViewById<RecyclerView>(R.id.recyclerBusinessCard)
        await("the card shows bob") { cardRows.adapter!!.itemCount > 0 && rowTexts(cardRows, R.id.tvUserName).firstOrNull() == bob.mobile }
        assertEquals(bob.id, (card.intent.getSerializableExtra("user") as com.calnovan.hio.data.user.MyInfoDTO).sid)
    }
}
