package com.calnovan.hio.ui.contacts

import android.Manifest.permission
import android.os.Looper
import android.support.v4.app.DialogFragment
import android.support.v4.app.FragmentActivity
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.calnovan.hio.BaseDataInit
import com.calnovan.hio.R
import com.calnovan.hio.event.MessageOidEvent
import com.calnovan.hio.service.OrgUpdateService
import com.calnovan.hio.ui.home.MainActivity
import com.calnovan.testsupport.Host
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import com.calnovan.server.State
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import io.reactivex.disposables.CompositeDisposable
import okhttp3.MediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.atomic.AtomicLong

/** Users of the contacts tests: registered over HTTP on the stand-in server, logged in through the app or over HTTP. */
object ContactsTestUsers {
    private const val API = "http://api.example/platform-app/"
    private val http = OkHttpClient()
    private val next = AtomicLong(System.nanoTime() % 100_000_000L)
    val password: String = State.md5("secret123")

    class Account(val id: String, val mobile: String, val token: String)

    /** A new user with a unique mobile, registered with the SMS code from the phone's inbox, logged in over HTTP. */
    fun register(): Account {
        val mobile = "139" + String.format("%08d", next.incrementAndGet() % 100_000_000L)
        post("platform/smscode", null, "mobile" to mobile)
        val code = JsonParser().parse(http.newCall(Request.Builder().url("http://sms.example/$mobile").build())
                .execute().body()!!.string()).asJsonObject["code"].asString
        val id = post("platform/register", null, "mobile" to mobile, "smscode" to code, "password" to password)
                .getAsJsonObject("result")["uid"].asString
        val token = post("platform/parkLogin", null, "mobile" to mobile, "password" to password)
                .getAsJsonObject("result")["accessToken"].asString
        return Account(id, mobile, token)
    }

    /** A new user logged in on this device through the app's own LoginModel (platform, then IM). */
    fun logInOnDevice(): Account {
        val account = register()
        com.calnovan.hio.ui.user.StandIn.logIn(account.mobile, password)
        return account
    }


    /** a's friend application to b, accepted by b (sharing b's mobile with a when [bSharesPhone]), both over HTTP as their own devices would. */
    fun befriend(a: Account, b: Account, bSharesPhone: Boolean = false) {
        sendFriendApply(a.token, "[{\"userMobile\":\"${b.mobile}\"}]", "sendId" to a.id, "type" to "1")
        post("platform/friendInfo/save", b.token, "uid" to b.id, "fid" to a.id, "type" to "1", "sharePhone" to if (bSharesPhone) 1 else 0)
    }

    class Company(val tendId: String, val orgId: String, val deptId: String)

    /** A company of [owner] (over HTTP) with a department 研发部 that [colleague] joined on the owner's invitation. */
    fun companyWithDepartment(owner: Account, colleague: Account): Company {
        val tendId = post("platform/tendUser", owner.token, "teamName" to "公司" + System.nanoTime(),
                "industry" to "2-0", "personnelScale" to "1")["result"].asString
        val orgId = post("sys/organization/queryAllOrganizationsByUserId", owner.token).getAsJsonArray("result")
                .map { it.asJsonObject }.first { it["tendId"].asString == tendId }["companyId"].asString
        val deptId = post("sys/organization/save", owner.token, "name" to "研发部", "tendId" to tendId, "type" to "0")
                .getAsJsonObject("result")["sid"].asString
        sendFriendApply(owner.token, "[{\"userMobile\":\"${colleague.mobile}\"}]",
                "sendId" to owner.id, "type" to "2", "tendId" to tendId, "deptId" to deptId)
        post("platform/friendInfo/save", colleague.token, "type" to "2", "tendId" to tendId)
        return Company(tendId, orgId, deptId)
    }

    /** An outside contact [adder] adds for the company, as EditBusinessCardOutsideContactActivity sends it (type 3; that screen: OutsideContactsJobsTest). */
    fun addOutsideContact(adder: Account, company: Company, name: String, mobile: String) {
        sendFriendApply(adder.token, "[{\"userMobile\":\"$mobile\",\"userName\":\"$name\"}]",
                "sendId" to adder.id, "type" to "3", "tendId" to company.tendId, "companyName" to "合作公司")
    }

    /** A friend (type 1), company (2) or outside-contact (3) application with its [users] (a JSON array), as the sender's device sends it. */
    fun sendFriendApply(token: String, users: String, vararg fields: Pair<String, String>) {
        val apply = JsonObject()
        fields.forEach { (k, v) -> apply.addProperty(k, v) }
        apply.add("users", JsonParser().parse(users))
        http.newCall(Request.Builder().url(API + "platform/friendInfo/sendFriendApply").header("Authorization", "Bearer $token")
                .post(RequestBody.create(MediaType.parse("application/json"), apply.toString())).build()).execute().close()
    }

    /** The org sync the app runs (OrgUpdateService), started afresh (a sync an earlier test left is stopped as a log out does) and waited for. */
    fun syncOrg() = syncing {
        OrgUpdateService.onDestroy(RuntimeEnvironment.getApplication())
        OrgUpdateService.reset()
    }

    /** Runs [start], which starts an org sync (or finds one running), and waits until the sync has posted its end. */
    fun <T> syncing(start: () -> T): T {
        val watch = SyncWatch()
        EventBus.getDefault().register(watch)
        try {
            val result = start()
            // the end event, or the flag dropped by a sync that was stopped (a log out) or had nothing to fetch
            await("the org sync finishes") { watch.finished || !OrgUpdateService.updating.get() }
            // the screens reload on the sync's events on the main thread: let those reloads land
            repeat(10) {
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(30)
            }
            return result
        } finally {
            EventBus.getDefault().unregister(watch)
        }
    }

    /** Hears the sync's end on the posting thread (a main-thread delivery can be held up by an earlier test's undelivered event). */
    class SyncWatch {
        @Volatile var finished = false

        @Subscribe(threadMode = ThreadMode.POSTING)
        fun onSynced(event: MessageOidEvent) {
            if (event.position == 1) finished = true
        }
    }

    /** A platform call as another device would make it; answers the wrapper {status, message, result}. */
    fun post(path: String, token: String?, vararg body: Pair<String, Any?>): JsonObject {
        val json = JsonObject()
        body.forEach { (k, v) -> if (v is Number) json.addProperty(k, v) else json.addProperty(k, v?.toString()) }
        val request = Request.Builder().url(API + path)
                .post(RequestBody.create(MediaType.parse("application/json"), json.toString()))
        if (token != null) request.header("Authorization", "Bearer $token")
        return JsonParser().parse(http.newCall(request.build()).execute().body()!!.string()).asJsonObject
    }

    fun await(what: String, condition: () -> Boolean) = Host.until(what, condition = condition)

    /** The texts of a list's rows as laid out on a phone's screen. */
    fun rowTexts(list: RecyclerView, id: Int): List<String> {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        return (0 until list.childCount).mapNotNull { list.getChildAt(it).findViewById<TextView>(id)?.text?.toString() }
    }

    /** The first row of the list, laid out afresh, that has that view. */
    fun row(list: RecyclerView, id: Int): View {
        rowTexts(list, id)
        return (0 until list.childCount).map { list.getChildAt(it) }.first { it.findViewById<View>(id) != null }
    }

    /**
     * The office home opened, whose data set-up keeps the user's profile, then the 10 s after that load which a forced
     * profile reload waits for (RLMUpdateLogHelper): a user takes them before the next step.
     */
    fun officeHomeSetUp(mobile: String) {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(permission.READ_EXTERNAL_STORAGE, permission.WRITE_EXTERNAL_STORAGE, permission.CAMERA)
        Robolectric.buildActivity(MainActivity::class.java, MainActivity.createIntent(app)).setup()
        await("the office's set-up keeps the profile") { BaseDataInit.getInstance().loadMyInfo()?.mobile == mobile }
        Thread.sleep(10_500)
    }

    /** A company made in the app: 创建企业's form filled in (name, scale, industry) and saved. */
    fun createCompanyInTheApp(name: String): CreateCompanyDetailActivity {
        val detail = Robolectric.buildActivity(CreateCompanyDetailActivity::class.java,
                CreateCompanyDetailActivity.createIntent(RuntimeEnvironment.getApplication(), 1)).setup().get()
        detail.findViewById<EditText>(R.id.editTextCompany).setText(name)
        detail.findViewById<View>(R.id.rlCompanyNumbers).performClick()
        pickFirst(dialog(detail, R.string.contacts_select_company_numbers), R.id.recyclerContent, R.id.llContainer)
        detail.findViewById<View>(R.id.rlIndustryContainer).performClick()
        val industries = dialog(detail, R.string.contacts_select_owner_industry)
        pickFirst(industries, R.id.dialogRecyclerView, null)
        industries.view!!.findViewById<View>(R.id.tvComfirm).performClick()
        detail.findViewById<View>(R.id.mActionMenuText).performClick()
        await("the company is created") { detail.isFinishing }
        return detail
    }

    fun dialog(activity: FragmentActivity, title: Int): DialogFragment {
        var dialog: DialogFragment? = null
        await("the dialog opens") {
            dialog = activity.supportFragmentManager.findFragmentByTag(activity.getString(title)) as DialogFragment?
            dialog?.view != null
        }
        return dialog!!
    }

    fun pickFirst(dialog: DialogFragment, listId: Int, rowId: Int?) {
        val list = dialog.view!!.findViewById<RecyclerView>(listId)
        rowTexts(list, 0)
        val row = list.getChildAt(0)
        (if (rowId == null) row else row.findViewById(rowId)).performClick()
    }
}
