package com.fenmelix.sdk

import android.app.Application
import android.content.ComponentName
import android.content.Intent
import android.os.Looper
import com.calnovan.server.State
import com.fenmelix.sdk.component.EMService
import com.fenmelix.sdk.core.bean.EMOptions
import com.fenmelix.sdk.core.bean.group.EMGroupOptions
import com.fenmelix.sdk.core.bean.messgae.EMMessage
import com.fenmelix.sdk.core.bean.messgae.EMTextMessageBody
import com.fenmelix.sdk.core.cb.BaseEMCallBack
import com.fenmelix.sdk.core.cb.EMConnectionListener
import com.fenmelix.sdk.core.cb.EMError
import com.fenmelix.sdk.core.cb.EMMessageListener
import com.fenmelix.sdk.core.chat.ChatManager
import com.fenmelix.sdk.core.group.EMGroup
import com.fenmelix.sdk.core.group.EMGroupChangeListener
import com.fenmelix.sdk.core.login.config.AccountInfo
import com.fenmelix.sdk.core.service.IService
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import okhttp3.MediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.lang.reflect.Proxy
import java.util.Random
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Users log in through EMClient against the stand-in servers (the HTTP IM login, then the IM socket through the
 * ImNative shadow) and message each other. Each log in has a core of its own, as a device of its own would.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class EMClientMessagingTest {

    /** One logged-in user: the chat manager of its core, what its message listener and its group listener heard. */
    class Device(val userId: String, val chat: ChatManager, val received: MutableList<EMMessage>,
                 val groupEvents: MutableList<Pair<String, List<Any?>>>)

    private val http = OkHttpClient()
    private val app: Application = RuntimeEnvironment.getApplication()
    private val services = mutableListOf<IService>()

    /** Closes every core's connection, so that none reconnects during a later test with the account stored then. */
    @After
    fun shutDown() {
        services.forEach { it.unInitial() }
    }

    @Test
    fun textMessageReachesTheOtherUser() {
        val alice = logIn(newUser())
        val bob = logIn(newUser())

        val message = EMMessage.createTxtSendMessage("hello from alice", bob.userId)
        alice.chat.sendMessage(message)

        await("bob receives the message") { bob.received.isNotEmpty() }
        val got = bob.received.distinctBy { it.msgId }.single()
        assertEquals("hello from alice", (got.body as EMTextMessageBody).text)
        assertEquals(alice.userId, got.from)
        assertEquals(EMMessage.Direct.RECEIVE, got.direction)
        await("the server acknowledges the message") { message.status == EMMessage.Status.SUCCESS }
    }

    @Test
    fun groupMessageReachesEveryMember() {
        val alice = logIn(newUser())
        val bob = logIn(newUser())
        val carol = logIn(newUser())
        // carol logged in last, so EMClient's managers are hers
        val group = EMClient.groupManager().createGroup("team", "", "", mutableListOf(alice.userId, bob.userId), "",
                EMGroupOptions())

        val message = EMMessage.createTxtSendMessage("hello team", group.groupId)
        message.chatType = EMMessage.ChatType.GroupChat
        carol.chat.sendMessage(message)

        await("every other member receives the message") { alice.received.isNotEmpty() && bob.received.isNotEmpty() }
        for (member in listOf(alice, bob)) {
            val joined = member.groupEvents.single { it.first == "onAutoAcceptInvitationFromGroup" }.second
            assertEquals(group.groupId, (joined[0] as EMGroup).groupId)
            assertEquals(carol.userId, joined[1])
            // Group notices may come in beside the text; the text is the one carol sent.
            val got = member.received.first { it.body is EMTextMessageBody }
            assertEquals("hello team", (got.body as EMTextMessageBody).text)
            assertEquals(EMMessage.ChatType.GroupChat, got.chatType)
            assertEquals(group.groupId, got.to)
            assertEquals(carol.userId, got.from)
        }
        assertEquals(emptyList<EMMessage>(), carol.received)
    }

    @Test
    fun messageToAnOfflineUserArrivesAtTheirLogIn() {
        val bobAccount = newUser()
        val alice = logIn(newUser())

        val message = EMMessage.createTxtSendMessage("while you were away", bobAccount.first)
        alice.chat.sendMessage(message)
        await("the server acknowledges the message") { message.status == EMMessage.Status.SUCCESS }

        val bob = logIn(bobAccount)
        await("bob receives it at his log in") { bob.received.isNotEmpty() }
        // A reconnect before bob's ack brings the stored message again: it is still one message.
        assertEquals("while you were away", (bob.received.distinctBy { it.msgId }.single().body as EMTextMessageBody).text)
    }

    @Test
    fun newerLogInOfTheSameUserKicksTheOlderOut() {
        val account = newUser()
        logIn(account)
        val disconnects = CopyOnWriteArrayList<Int>()
        EMClient.addConnectionListener(object : EMConnectionListener {
            override fun onConnected() {}

            override fun onDisconnected(code: Int, desc: String) {
                disconnects.add(code)
            }
        })

        logIn(account)
        await("the older log in hears of the other device") { disconnects.contains(EMError.USER_LOGIN_ANOTHER_DEVICE.value) }
    }

    /** Starts a core with its own service, as EMClient.init does in the app, and logs the user in. */
    private fun logIn(user: Pair<String, String>): Device {
        // the account the SDK stored for the previous user would be logged in again by init's auto connect
        AccountInfo(app).clearLoginInfo()
        val binder = Robolectric.buildService(EMService::class.java).create().get().onBind(Intent())
        services.add(binder as IService)
        shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, EMService::class.java), binder)
        EMClient.init(app, EMOptions(restServer = "http://im.example", appKey = State.APP_KEY))
        await("the IM service binds") { EMClient.isInitialized }
        // as the app does, the listener is there before the log in, which brings what was missed
        val received = CopyOnWriteArrayList<EMMessage>()
        EMClient.chatManager().addMessageListener(object : EMMessageListener {
            override fun onMessageReceived(messages: List<EMMessage>) {
                received.addAll(messages)
            }

            override fun onCmdMessageReceived(messages: List<EMMessage>) {}
            override fun onMessageRead(messages: List<EMMessage>) {}
            override fun onMessageRecalled(messages: List<EMMessage>) {}
            override fun onMessageChanged(message: EMMessage, status: EMMessage.Status) {}
        })
        val groupEvents = CopyOnWriteArrayList<Pair<String, List<Any?>>>()
        EMClient.groupManager().addGroupChangeListener(Proxy.newProxyInstance(javaClass.classLoader,
                arrayOf(EMGroupChangeListener::class.java)) { _, method, args ->
            groupEvents.add(method.name to args.toList())
            null
        } as EMGroupChangeListener)

        var result: String? = null
        EMClient.login(user.first, user.second, object : BaseEMCallBack() {
            override fun onSuccess() {
                result = result ?: "ok"
            }

            override fun onError(code: Int, error: String) {
                result = result ?: "error $code $error"
            }
        })
        await("the IM log in of ${user.first}") { result != null }
        assertEquals("ok", result)

        return Device(user.first, EMClient.chatManager(), received, groupEvents)
    }

    /** Registers a user with the platform stand-in and logs in there: the IM user id and IM password it hands out. */
    private fun newUser(): Pair<String, String> {
        val mobile = "139" + (10000000 + Random().nextInt(89999999))
        val password = State.md5("secret")
        platform("platform/smscode", "mobile" to mobile)
        val code = json(http.newCall(Request.Builder().url("http://sms.example/$mobile").build()).execute().body()!!.string())
        platform("platform/register", "mobile" to mobile, "smscode" to code["code"].asString, "password" to password)
        val info = platform("platform/parkLogin", "mobile" to mobile, "password" to password).getAsJsonObject("userInfo")
        return info["userIdIM"].asString to info["hxPassword"].asString
    }

    private fun platform(path: String, vararg fields: Pair<String, String>): JsonObject {
        val body = JsonObject()
        fields.forEach { body.addProperty(it.first, it.second) }
        val request = Request.Builder().url("http://api.example/platform-app/$path")
                .post(RequestBody.create(MediaType.parse("application/json"), body.toString())).build()
        val reply = json(http.newCall(request).execute().body()!!.string())
        assertEquals("$path: $reply", 200, reply["status"].asInt)
        return if (reply["result"].isJsonObject) reply.getAsJsonObject("result") else JsonObject()
    }

    private fun json(text: String): JsonObject = JsonParser().parse(text).asJsonObject

    /** Runs the main looper (where the SDK posts its callbacks) until the condition holds. */
    private fun await(what: String, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 15000
        while (!condition()) {
            if (System.currentTimeMillis() > end) throw AssertionError("timed out: $what")
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }
}
