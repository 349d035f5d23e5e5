package com.calnovan.hio.ui.chat

import android.Manifest
import android.app.Application
import android.content.ComponentName
import android.content.Intent
import android.os.Looper
import android.support.v4.app.DialogFragment
import android.support.v4.app.FragmentActivity
import android.support.v7.widget.RecyclerView
import android.view.View
import com.calnovan.hio.ChatType
import com.calnovan.hio.R
import com.calnovan.hio.data.msg.constant.MsgTypeEnum
import com.calnovan.hio.data.net.ResultCallback
import com.calnovan.hio.data.local.RLMGroupHelper
import com.calnovan.hio.data.repository.GroupModel
import com.calnovan.hio.data.repository.LoginModel
import com.calnovan.park.base.utils.AccountHelper
import com.calnovan.hio.data.user.LoginDTO
import com.calnovan.hio.im.ImSdkManager
import com.calnovan.server.State
import com.calnovan.testsupport.Host
import com.fenmelix.sdk.EMClient
import com.fenmelix.sdk.component.EMService
import com.fenmelix.sdk.core.bean.EMOptions
import com.fenmelix.sdk.core.bean.messgae.EMMessage
import com.fenmelix.sdk.core.cb.BaseEMCallBack
import com.fenmelix.sdk.core.cb.EMMessageListener
import com.fenmelix.sdk.core.chat.ChatManager
import com.fenmelix.sdk.core.group.EMGroupChangeListener
import com.fenmelix.sdk.core.login.config.AccountInfo
import com.fenmelix.sdk.core.service.IService
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import okhttp3.MediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import org.junit.Assert.assertEquals
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.lang.reflect.Proxy
import java.util.Random
import java.util.concurrent.CopyOnWriteArrayList

/** Users of the chat tests: registered over HTTP, the peer on an IM core of its own, the app's user through LoginModel. */
class ChatUsers {
    class Account(val mobile: String, val password: String, val imId: String)

    /** A user on a device of their own: what their message listener (messages, read receipts) and their group listener heard. */
    class Peer(val imId: String, val chat: ChatManager, val received: MutableList<EMMessage>,
               val groupEvents: MutableList<Pair<String, List<Any?>>>, val read: MutableList<EMMessage>)

    private val http = OkHttpClient()
    private val app: Application = RuntimeEnvironment.getApplication()
    private val services = mutableListOf<IService>()

    /** Registers a user with the platform stand-in (SMS code from the phone's inbox). */
    fun register(): Account {
        val mobile = "137" + (10000000 + Random().nextInt(89999999))
        val password = State.md5("secret")
        platform("platform/smscode", "mobile" to mobile)
        val code = json(http.newCall(Request.Builder().url("http://sms.example/$mobile").build()).execute().body()!!.string())
        platform("platform/register", "mobile" to mobile, "smscode" to code["code"].asString, "password" to password)
        val info = platform("platform/parkLogin", "mobile" to mobile, "password" to password).getAsJsonObject("userInfo")
        return Account(mobile, password, info["userIdIM"].asString)
    }

    /** Another device (of a new user unless given): the user logged in on an IM core of its own, with a listener of what it receives. */
    fun peer(account: Account = register()): Peer {
        val info = platform("platform/parkLogin", "mobile" to account.mobile, "password" to account.password)
                .getAsJsonObject("userInfo")
        newCore()
        // the app's init listener would hang the app's own message listeners on this device's core
        EMClient.setInitListener(object : EMClient.InitListener {
            override fun onInit() {}
            override fun onError(code: Int, message: String) {}
        })
        EMClient.init(app, EMOptions(restServer = "http://im.example", appKey = State.APP_KEY))
        await("the peer's IM service binds") { EMClient.isInitialized }
        val received = CopyOnWriteArrayList<EMMessage>()
        val read = CopyOnWriteArrayList<EMMessage>()
        EMClient.chatManager().addMessageListener(object : EMMessageListener {
            override fun onMessageReceived(messages: List<EMMessage>) {
                received.addAll(messages)
            }

            override fun onCmdMessageReceived(messages: List<EMMessage>) {}
            override fun onMessageRead(messages: List<EMMessage>) {
                read.addAll(messages)
            }
            override fun onMessageRecalled(messages: List<EMMessage>) {}
            override fun onMessageChanged(message: EMMessage, status: EMMessage.Status) {}
        })
        val groupEvents = CopyOnWriteArrayList<Pair<String, List<Any?>>>()
        EMClient.groupManager().addGroupChangeListener(Proxy.newProxyInstance(javaClass.classLoader,
                arrayOf(EMGroupChangeListener::class.java)) { proxy, method, args ->
            when (method.name) {
                "equals" -> proxy === args[0]
                "hashCode" -> System.identityHashCode(proxy)
                "toString" -> "group listener of the peer"
                else -> groupEvents.add(method.name to args.toList()).let { null }
            }
        } as EMGroupChangeListener)
        // The SDK tells of a log in twice: when the connection turns OK, and after the log in's reply, once it has sent
        // again the messages still waiting for their acks (sendBatchMsg). A message sent before the second would go out twice.
        var successes = 0
        var failure: String? = null
        EMClient.login(account.imId, info["hxPassword"].asString, object : BaseEMCallBack() {
            override fun onSuccess() {
                successes++
            }

            override fun onError(code: Int, error: String) {
                failure = failure ?: "error $code $error"
            }
        })
        await("the peer's IM log in") { successes >= 2 || failure != null }
        assertEquals(null, failure)
        return Peer(account.imId, EMClient.chatManager(), received, groupEvents, read)
    }

    /** The app's user (a new one unless given): what earlier screens left running ended (Host), the app's IM core started again as ImSdkManager starts it, then the app's log in (LoginModel). */
    fun appUser(account: Account = register()): Account {
        com.calnovan.testsupport.Host.dropEarlierScreensWork()
        newCore()
        ImSdkManager.getInstance().init(app)
        await("the app's IM service binds") { EMClient.isInitialized }
        // the SDK's two log in successes (see peer) each reach the app's callback: what the app sends waits for the second
        var successes = 0
        var failure: String? = null
        LoginModel().login(LoginDTO(account.mobile, account.password), object : ResultCallback<Boolean>() {
            override fun onSuccess(data: Boolean) {
                successes++
            }

            override fun onError(code: Int, message: String) {
                failure = failure ?: "error $code $message"
            }
        })
        await("the app's log in") { successes >= 2 || failure != null }
        assertEquals(null, failure)
        return account
    }

    /** A group the app's user makes of the peers as GroupCreateActivity does (GroupModel, which stores it); its id. */
    fun appGroup(name: String, members: List<Peer>): String {
        var created: String? = null
        GroupModel().createGroup(name, "", members.map { it.imId }.toMutableList(), object : ResultCallback<String>() {
            override fun onSuccess(data: String) {
                created = data
            }

            override fun onError(code: Int, message: String) {
                created = "error $code $message"
            }
        })
        await("the group is made") { created != null }
        await("the group is stored: $created") { RLMGroupHelper.getInstance().getGroup(created!!).groupOwner == AccountHelper.getUserId() }
        return created!!
    }

    /** Closes every core's connection, so none reconnects during a later test, and lets what is on its way to the main thread arrive. */
    fun shutDown() {
        services.forEach { it.unInitial() }
        com.calnovan.testsupport.Host.closeScreens()
        // EventBus hands main-thread events over through one handler message at a time: one still queued when the
        // test ends would be dropped with the looper's queue and leave EventBus waiting for it in later tests
        val end = System.currentTimeMillis() + 300
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    private fun newCore() {
        // the account the SDK stored for the previous user would be logged in again by init's auto connect
        AccountInfo(app).clearLoginInfo()
        val binder = Robolectric.buildService(EMService::class.java).create().get().onBind(Intent())
        services.add(binder as IService)
        // for the IM service's intent only, so that other services (the file downloader's) bind to themselves
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(Intent(app, EMService::class.java),
                ComponentName(app, EMService::class.java), binder)
    }

    fun platform(path: String, vararg fields: Pair<String, String>): JsonObject {
        val body = JsonObject()
        fields.forEach { body.addProperty(it.first, it.second) }
        val request = Request.Builder().url("http://api.example/platform-app/$path")
                .post(RequestBody.create(MediaType.parse("application/json"), body.toString())).build()
        val reply = json(http.newCall(request).execute().body()!!.string())
        assertEquals("$path: $reply", 200, reply["status"].asInt)
        return if (reply["result"].isJsonObject) reply.getAsJsonObject("result") else JsonObject()
    }

    private fun json(text: String): JsonObject = JsonParser().parse(text).asJsonObject

    companion object {
        /** ChatActivity opened on the conversation, with its first page of stored messages loaded. */
        fun openChat(conversationId: String, chatType: Int = ChatType.SINGLE.value): ChatActivity {
            val app = RuntimeEnvironment.getApplication()
            shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
            val chat = Robolectric.buildActivity(ChatActivity::class.java, ChatActivity.createIntent(app, conversationId, chatType))
                    .setup().get()
            val firstLoad = ChatActivity::class.java.getDeclaredField("initialLoad").apply { isAccessible = true }
            await("the chat's first page") { !firstLoad.getBoolean(chat) }
            return chat
        }

        /** The peer sends the user a text file under that name; once the open chat lists it, the file sent and the file's row. */
        fun receiveFile(peer: Peer, user: Account, chat: ChatActivity, name: String, text: String): Pair<File, () -> View> {
            val sent = File(RuntimeEnvironment.getApplication().cacheDir, "${System.nanoTime()}-$name").apply { writeText(text) }
            peer.chat.sendMessage(EMMessage.createFileSendMessage(sent.path, user.imId))
            await("the chat lists the peer's file") { chat.messages.any { it.msgType == MsgTypeEnum.FILE } }
            return sent to {
                row(chat.findViewById(R.id.mChatRecyclerView), chat.messages.indexOfFirst { it.msgType == MsgTypeEnum.FILE })
                        .findViewById<View>(R.id.mContentReceiveFileView)
            }
        }

        /** The row at the position, the list laid out on a phone's screen (which binds its rows). */
        fun row(list: RecyclerView, position: Int): View {
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
            list.layout(0, 0, 1080, 1920)
            list.scrollToPosition(position)
            list.layout(0, 0, 1080, 1920)
            return list.findViewHolderForAdapterPosition(position)!!.itemView
        }

        /** The row at the position as the list's adapter makes and binds it, laid out or not. */
        fun boundRow(list: RecyclerView, position: Int): View {
            val adapter = list.adapter!!
            val holder = adapter.createViewHolder(list, adapter.getItemViewType(position))
            adapter.bindViewHolder(holder, position)
            return holder.itemView
        }

        /** The view of the dialog the screen shows under the tag. */
        fun dialog(activity: FragmentActivity, tag: String): View {
            shadowOf(Looper.getMainLooper()).idle()
            return (activity.supportFragmentManager.findFragmentByTag(tag) as DialogFragment).view!!
        }

        /** Runs the main looper (where the SDK and Rx post back) until the condition holds. */
        fun await(what: String, condition: () -> Boolean) = Host.until(what, condition = condition)
    }
}
