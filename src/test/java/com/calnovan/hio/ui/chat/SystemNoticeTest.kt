package com.calnovan.hio.ui.chat

import android.Manifest
import android.content.Intent
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.ListView
import android.widget.TextView
import com.calnovan.hio.BaseDataInit
import com.calnovan.hio.R
import com.calnovan.hio.data.local.RLMMessageHelper
import com.calnovan.hio.data.local.db.RLMOrganization
import com.calnovan.hio.data.msg.constant.SessionTypeEnum
import com.calnovan.hio.ui.chat.ChatUsers.Companion.await
import com.calnovan.hio.ui.chat.ChatUsers.Companion.row
import com.calnovan.hio.ui.contacts.ContactsTestUsers
import com.calnovan.hio.ui.contacts.DepartmentChooseActivity
import com.calnovan.hio.ui.contacts.OrgStructureActivity
import com.calnovan.hio.ui.contacts.OtherCompanyActivity
import com.calnovan.hio.ui.home.BrowserActivity
import com.calnovan.hio.ui.home.MainActivity
import com.calnovan.park.base.utils.AccountHelper
import io.realm.Realm
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Notices of the platform's accounts: a company's news from the work account, a company's invitation from the system account. */
@RunWith(RobolectricTestRunner::class)
class SystemNoticeTest {
    private val users = ChatUsers()
    private val app = RuntimeEnvironment.getApplication()
    private val screens = mutableListOf<ActivityController<*>>()

    /** The screens opened are closed, so that none of them reloads or listens during a later test. */
    @After
    fun shutDown() {
        screens.forEach { it.pause().stop().destroy() }
        users.shutDown()
    }

    private fun <T : android.app.Activity> open(type: Class<T>, intent: Intent? = null): T =
            Robolectric.buildActivity(type, intent).also { screens.add(it) }.setup().get()

    @Test
    fun newsOfTheCompanyComesAsAWorkNoticeWhoseCardOpensTheNews() {
        val alice = users.appUser()
        val bob = ContactsTestUsers.register()
        val company = ContactsTestUsers.companyWithDepartment(
                ContactsTestUsers.Account(AccountHelper.getUserId(), alice.mobile, AccountHelper.getToken()!!), bob)
        // the home asks for these at its start
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA)
        val home = open(MainActivity::class.java, MainActivity.createIntent(app))
        home.findViewById<View>(R.id.mTabConversation).performClick()
        shadowOf(android.os.Looper.getMainLooper()).idle()

        assertEquals(200, ContactsTestUsers.post("oa/news/save", bob.token, "tendId" to company.tendId, "title" to "年会定在周五")["status"].asInt)

        val list = home.findViewById<RecyclerView>(R.id.mConversationRecyclerView)
        var notice: View? = null
        await("the work notice is listed") {
            notice = (0 until list.adapter!!.itemCount).map { row(list, it) }
                    .firstOrNull { it.findViewById<TextView>(R.id.mConversationContentView)?.text?.toString() == "年会定在周五" }
            notice != null
        }
        assertEquals("工作通知", notice!!.findViewById<TextView>(R.id.mConversationNameView).text.toString())
        notice!!.findViewById<View>(R.id.mConversationContentLayout).performClick()
        val opened = shadowOf(app).nextStartedActivity
        assertEquals(ChatSystemCmdMsgActivity::class.java.name, opened.component!!.className)

        val notices = open(ChatSystemCmdMsgActivity::class.java, opened)
        val cards = notices.findViewById<RecyclerView>(R.id.recyclerView)
        await("the news card is shown") { cards.adapter!!.itemCount == 1 }
        val card = row(cards, 0)
        assertEquals("新闻公告", card.findViewById<TextView>(R.id.mNewsTitle).text.toString())
        assertEquals("年会定在周五", card.findViewById<TextView>(R.id.mNewsContent).text.toString())

        // the company is checked to be still in force, then the news opens in the browser
        card.performClick()
        var browser: Intent? = null
        await("the news opens") {
            browser = shadowOf(notices).nextStartedActivity
            browser != null
        }
        assertEquals(BrowserActivity::class.java.name, browser!!.component!!.className)
        assertTrue(browser!!.getStringExtra("url").startsWith("http://portal.example/mobiledist/#/news/"))
    }

    @Test
    fun theWorkNoticesContactsAreThePublishersTheCardsName() {
        val alice = users.appUser()
        val bob = ContactsTestUsers.register()
        val company = ContactsTestUsers.companyWithDepartment(
                ContactsTestUsers.Account(AccountHelper.getUserId(), alice.mobile, AccountHelper.getToken()!!), bob)
        assertEquals(200, ContactsTestUsers.post("oa/news/save", bob.token, "tendId" to company.tendId, "title" to "新办公室启用")["status"].asInt)
        await("the work notice is stored") { RLMMessageHelper.instance.getMessageList("cchiowork", 0).isNotEmpty() }

        val notices = open(ChatSystemCmdMsgActivity::class.java, ChatSystemCmdMsgActivity.createIntent(
                app, "cchiowork", SessionTypeEnum.MSG.value, "工作通知"))
        val cards = notices.findViewById<RecyclerView>(R.id.recyclerView)
        await("the news card is shown") { cards.adapter!!.itemCount == 1 }
        assertEquals(app.getString(R.string.chat_msg_publisher, bob.mobile), row(cards, 0).findViewById<TextView>(R.id.mNewPublisher).text.toString())
        notices.findViewById<View>(R.id.mActionMenuImage).performClick()
        val contacts = open(MessageContactActivity::class.java, shadowOf(notices).nextStartedActivity)
        val lines = contacts.findViewById<ListView>(R.id.mListView).adapter
        assertEquals(listOf(bob.mobile), (0 until lines.count).map { lines.getItem(it).toString() })
    }

    @Test
    fun companyInvitationAcceptedOnItsCardMakesTheUserAMemberWhoseDepartmentPickListsItsDepartments() {
        val owner = ContactsTestUsers.register()
        val companyName = "公司" + System.nanoTime()
        val tendId = ContactsTestUsers.post("platform/tendUser", owner.token, "teamName" to companyName,
                "industry" to "2-0", "personnelScale" to "1")["result"].asString
        val deptId = ContactsTestUsers.post("sys/organization/save", owner.token, "name" to "研发部", "tendId" to tendId, "type" to "0")
                .getAsJsonObject("result")["sid"].asString
        val alice = users.appUser()
        val token = AccountHelper.getToken()
        ContactsTestUsers.officeHomeSetUp(alice.mobile)

        ContactsTestUsers.sendFriendApply(owner.token, "[{\"userMobile\":\"${alice.mobile}\"}]",
                "sendId" to owner.id, "type" to "2", "tendId" to tendId, "deptId" to deptId)
        await("the invitation is stored") { RLMMessageHelper.instance.getMessageList("cchiosys", 0).isNotEmpty() }

        val notices = open(ChatSystemCmdMsgActivity::class.java, ChatSystemCmdMsgActivity.createIntent(
                app, "cchiosys", SessionTypeEnum.MSG.value, "系统消息"))
        val cards = notices.findViewById<RecyclerView>(R.id.recyclerView)
        await("the invitation card is shown") { cards.adapter!!.itemCount == 1 }
        val card = row(cards, 0)
        assertEquals("${owner.mobile}邀请您加入$companyName", card.findViewById<TextView>(R.id.tvContent).text.toString())
        card.findViewById<View>(R.id.tvBtnConfim).performClick()

        await("alice is a member on the server") {
            ContactsTestUsers.post("sys/organization/queryAllOrganizationsByUserId", token).getAsJsonArray("result")
                    .any { it.asJsonObject["tendId"].asString == tendId }
        }
        await("the kept profile lists the company") {
            BaseDataInit.getInstance().loadMyInfo()?.tendInfoList?.any { it.tendId == tendId } == true
        }
        // the card, opened again, is marked as done
        await("the invitation is marked accepted") {
            RLMMessageHelper.instance.getMessageList("cchiosys", 0).single().extension.contains("CONTACTS_INVITE_FRIEND_ADDED")
        }
        val again = open(ChatSystemCmdMsgActivity::class.java, ChatSystemCmdMsgActivity.createIntent(
                app, "cchiosys", SessionTypeEnum.MSG.value, "系统消息"))
        val list = again.findViewById<RecyclerView>(R.id.recyclerView)
        await("the card is shown again") { list.adapter!!.itemCount == 1 }
        val button = row(list, 0).findViewById<TextView>(R.id.tvBtnConfim)
        assertEquals(app.getString(R.string.contacts_has_added), button.text.toString())
        assertFalse(button.isEnabled)

        // right after joining, the department pick from the company's icon lists its departments: the app synced the
        // company's org on the server's notice
        await("the company's org is stored") {
            Realm.getDefaultInstance().use { it.where(RLMOrganization::class.java).equalTo("tenantId", tendId).count() > 0 }
        }
        // 通讯录 -> 其他企业 -> the company's icon
        val others = open(OtherCompanyActivity::class.java, OtherCompanyActivity.createIntent(app))
        val otherList = others.findViewById<RecyclerView>(R.id.recyclerViewOtherCompany)
        await("the app lists the company") { ContactsTestUsers.rowTexts(otherList, R.id.tvCompanyName).contains(companyName) }
        ContactsTestUsers.row(otherList, R.id.tvCompanyName).findViewById<View>(R.id.headerAvater).performClick()
        val pick = open(DepartmentChooseActivity::class.java, shadowOf(others).nextStartedActivity)
        val tree = ContactsTestUsers.syncing { open(OrgStructureActivity::class.java, shadowOf(pick).nextStartedActivity) }
        await("the company level shows") { tree.orgItems.any { it.getItemType() == 4 } }
        assertEquals(listOf("研发部"), ContactsTestUsers.rowTexts(tree.findViewById(R.id.recyclerOrgList), R.id.tvDepartmentName))
    }
}
