package com.calnovan.park.xinzhou.ui

import android.content.Intent
import android.content.pm.PackageInfo
import android.support.v4.app.DialogFragment
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import com.calnovan.hio.data.local.RLMConversationHelper
import com.calnovan.hio.data.local.RLMMessageHelper
import com.calnovan.hio.data.local.RealmHelper
import com.calnovan.hio.data.local.db.RLMMessage
import com.calnovan.hio.ui.user.LoginActivity
import com.calnovan.hio.ui.user.StandIn
import com.calnovan.park.base.utils.AccountHelper
import com.calnovan.park.share.ShareConfig
import com.calnovan.park.xinzhou.R
import com.calnovan.testsupport.Host
import com.fenmelix.sdk.core.bean.messgae.EMMessage
import com.fenmelix.sdk.core.bean.messgae.EMTextMessageBody
import com.github.lzyzsd.jsbridge.BridgeWebView
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** The park's H5 browser: what a page sends through its JS bridge ("jzyJsHandlers") reaches the app, and answers reach the page. */
@RunWith(RobolectricTestRunner::class)
class BrowserActivityTest {

    private lateinit var screen: ActivityController<BrowserActivity>
    private lateinit var browser: BrowserActivity
    private lateinit var web: BridgeWebView
    private lateinit var bridge: BridgeWebView.NativeBridge

    @Before
    fun open() {
        com.calnovan.park.xinzhou.ParkTestUser.pickPark(0)
        val intent = Intent(RuntimeEnvironment.getApplication(), BrowserActivity::class.java)
                .putExtra("BROWSER_URL_KEY", "http://portal.example/h5/park/1/mall")
        screen = Robolectric.buildActivity(BrowserActivity::class.java, intent).setup()
        browser = screen.get()
        web = find(browser.window.decorView)!!
        bridge = shadowOf(web).getJavascriptInterface("BridgeNative") as BridgeWebView.NativeBridge
    }

    /** Closed, the screen leaves the EventBus (it stays registered while open). */
    @After
    fun close() {
        screen.destroy()
    }

    private fun find(view: View): BridgeWebView? = view as? BridgeWebView
            ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).asSequence().mapNotNull { find(group.getChildAt(it)) }.firstOrNull() }

    /** Sends a call as the page's WebViewJavascriptBridge.callHandler does; returns the answer the page's callback gets. */
    private fun call(json: String, id: String): String {
        bridge.send("jzyJsHandlers", json, id)
        return answer(id)
    }

    /** The answer the page's callback [id] gets. */
    private fun answer(id: String): String {
        val prefix = "javascript:WebViewJavascriptBridge._handleResponse(\"$id\","
        Host.until("the answer to $id") { shadowOf(web).lastLoadedUrl?.startsWith(prefix) == true }
        return JSONObject("{\"a\":" + shadowOf(web).lastLoadedUrl.removePrefix(prefix).removeSuffix(");") + "}").getString("a")
    }

    /** The goods ids of the cart the page reads (method 202) among the given ones. */
    private fun cartIds(id: String, among: List<String>): List<String> {
        val list = JSONObject(call("{\"method\":202}", id)).getJSONObject("data").getJSONArray("list")
        return (0 until list.length()).map { list.getJSONObject(it).getString("goodsId") }.filter { it in among }
    }

    @Test
    fun cartGoodsThePageSavesAreWhatItReadsBack() {
        val goods = "{\"goodsId\":\"g-${System.nanoTime()}\",\"content\":\"{\\\"name\\\":\\\"咖啡\\\",\\\"count\\\":2}\"}"
        val saved = JSONObject(call("{\"method\":201,\"params\":{\"list\":[$goods]}}", "cb_1"))
        assertEquals(200, saved.getInt("status"))

        val cart = JSONObject(call("{\"method\":202}", "cb_2"))
        assertEquals(200, cart.getInt("status"))
        val list = cart.getJSONObject("data").getJSONArray("list")
        val mine = (0 until list.length()).map { list.getJSONObject(it) }.filter { it.getString("goodsId") == JSONObject(goods).getString("goodsId") }
        assertEquals(listOf("{\"name\":\"咖啡\",\"count\":2}"), mine.map { it.getString("content") })
    }

    @Test
    fun theSameGoodsSavedInTwoParksIsInBothCarts() {
        val id = "g-${System.nanoTime()}"
        fun save(callback: String) = call("{\"method\":201,\"params\":{\"list\":[{\"goodsId\":\"$id\",\"content\":\"{}\"}]}}", callback)
        save("cb_p1")
        com.calnovan.park.xinzhou.ParkTestUser.pickPark(1)
        save("cb_p2")
        assertEquals(listOf(id), cartIds("cb_p3", listOf(id)))
        com.calnovan.park.xinzhou.ParkTestUser.pickPark(0)
        assertEquals(listOf(id), cartIds("cb_p4", listOf(id)))
    }

    @Test
    fun shareLogInAndScanCallsOpenTheirScreens() {
        // share: the page's text goes into the share, the dialog offers the platforms, WeChat is installed here
        shadowOf(browser.packageManager).installPackage(PackageInfo().apply { packageName = "com.tencent.mm" })
        bridge.send("jzyJsHandlers", "{\"method\":101,\"params\":{\"type\":1,\"typeName\":\"活动\",\"title\":\"创业沙龙\"," +
                "\"content\":\"周六下午\",\"imageUrl\":\"http://images.example/a.png\",\"url\":\"http://portal.example/h5/a\",\"successTips\":\"\"}}", "")
        Host.until("the share dialog") { browser.supportFragmentManager.fragments.any { it is DialogFragment } }
        assertEquals("创业沙龙", ShareConfig.title)
        assertEquals("http://portal.example/h5/a", ShareConfig.url)
        val dialog = browser.supportFragmentManager.fragments.first { it is DialogFragment } as DialogFragment
        val platforms = dialog.view!!.findViewById<RecyclerView>(R.id.recyclerShare)
        Host.layout(dialog.view!!)
        assertEquals(5, platforms.adapter!!.itemCount)
        platforms.getChildAt(0).findViewById<View>(R.id.itemContainer).performClick()
        Host.until("the share's outcome") { ShadowToast.getTextOfLatestToast() == "onComplete" }

        // log in: with nobody logged in the log in screen opens for a result
        bridge.send("jzyJsHandlers", "{\"method\":102,\"params\":{\"type\":0}}", "cb_3")
        Host.until("the log in screen") { shadowOf(browser).peekNextStartedActivityForResult() != null }
        val login = shadowOf(browser).nextStartedActivityForResult
        assertEquals(LoginActivity::class.java.name, login.intent.component!!.className)
        assertEquals(1001, login.requestCode)
        // ... a user logs in there, and the page gets the token of that log in
        val mobile = StandIn.register("secret12")
        val loginScreen = Robolectric.buildActivity(LoginActivity::class.java, login.intent).setup().get()
        loginScreen.findViewById<EditText>(com.calnovan.hio.R.id.etMobile).setText(mobile)
        loginScreen.findViewById<EditText>(com.calnovan.hio.R.id.etPSW).setText("secret12")
        loginScreen.findViewById<View>(com.calnovan.hio.R.id.btnLogin).performClick()
        Host.until("the log in") { loginScreen.isFinishing }
        shadowOf(browser).receiveResult(login.intent, shadowOf(loginScreen).resultCode, null)
        val token = AccountHelper.getAccessToken()!!
        assertTrue(token.isNotEmpty())
        assertEquals("Bearer $token", JSONObject(answer("cb_3")).getJSONObject("data").getString("token"))

        // scan
        bridge.send("jzyJsHandlers", "{\"method\":113}", "")
        Host.until("the scan screen") { shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null }
        assertEquals(ScanActivity::class.java.name, shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity.component!!.className)
        assertTrue(!browser.isFinishing)
    }

    @Test
    fun cartGoodsThePageDeletesOrClearsAreGone() {
        // method 203 deletes the listed goods, 204 empties the cart
        val ids = listOf("g-${System.nanoTime()}", "h-${System.nanoTime()}")
        call("{\"method\":201,\"params\":{\"list\":[" + ids.joinToString(",") { "{\"goodsId\":\"$it\",\"content\":\"{}\"}" } + "]}}", "cb_6")
        assertEquals(ids, cartIds("cb_7", ids))

        assertEquals("删除成功", JSONObject(call("{\"method\":203,\"params\":{\"list\":[\"${ids[0]}\"]}}", "cb_8")).getString("msg"))
        assertEquals(listOf(ids[1]), cartIds("cb_9", ids))

        assertEquals("购物车已清空", JSONObject(call("{\"method\":204}", "cb_10")).getString("msg"))
        assertEquals(emptyList<String>(), cartIds("cb_11", ids))
    }

    @Test
    fun messageCountCallMarksTheParkNoticesRead() {
        // two unread park notices, stored as the app stores a received message
        val park = "cchioparkhio_tend2" // the park's notices conversation (sender cchiopark of tenant hio_tend2)
        RealmHelper.getInstance().realm.use { realm ->
            realm.executeTransaction {
                repeat(2) { RLMMessageHelper.getInstance().insertMessage(realm, EMMessage.createReceiveMessage(EMMessage.ChatType.Chat)
                        .apply { from = park; to = "me"; body = EMTextMessageBody("通知 $it") }) }
            }
        }
        fun unread() = RealmHelper.getInstance().realm.use { realm ->
            RLMConversationHelper.getInstance().getConversationCountByCid(realm, park) to
                    realm.where(RLMMessage::class.java).equalTo("cid", park).equalTo("isRead", false).count()
        }
        assertTrue(unread().toString(), unread().first >= 2 && unread().second >= 2)

        bridge.send("jzyJsHandlers", "{\"method\":112}", "")
        Host.until("the park notices read") { unread() == (0 to 0L) }
        RLMConversationHelper.getInstance().deleteConversationAndMessage(park)
    }

    @Test
    fun payTellsThePageWeChatIsMissingAndAlipayUnpaid() {
        // no WeChat app on this phone: the page is told so
        val weChat = JSONObject(call("{\"method\":300,\"params\":{\"type\":1,\"partnerId\":\"p1\",\"prepayId\":\"wx1\"," +
                "\"strPackage\":\"Sign=WXPay\",\"nonceStr\":\"n1\",\"timeStamp\":\"1700000000\",\"sign\":\"s1\"}}", "cb_12"))
        assertEquals(20010003, weChat.getInt("status"))
        assertEquals("未安装微信", weChat.getString("msg"))

        // Alipay answers the order unpaid: the page is told the payment failed
        val alipay = JSONObject(call("{\"method\":300,\"params\":{\"type\":2,\"orderString\":\"app_id=1&biz_content=x&sign=y\"}}", "cb_13"))
        assertEquals(20010003, alipay.getInt("status"))
        assertEquals("支付失败", alipay.getString("msg"))
    }
}
