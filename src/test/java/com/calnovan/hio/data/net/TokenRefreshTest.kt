package com.calnovan.hio.data.net

import com.calnovan.hio.data.repository.UserModel
import com.calnovan.hio.data.user.MyInfoData
import com.calnovan.hio.ui.home.OaSession
import com.calnovan.hio.ui.user.LoginActivity
import com.calnovan.park.base.utils.AccountHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** The API clients' token handling against the stand-in: an expired token is refreshed and the call retried; an unknown one logs out. */
@RunWith(RobolectricTestRunner::class)
class TokenRefreshTest {
    private val app = RuntimeEnvironment.getApplication()

    /** A user the app logs in with an access token (and with [refreshToo] a refresh token) that has already expired: the stand-in's lifetimes set to 0 for the log in. */
    private fun loggedInWithExpiredTokens(refreshToo: Boolean = false): OaSession.User {
        // the stand-in runs outside the sandbox: its state is reached through the JVM's own class loader
        val server = ClassLoader.getSystemClassLoader().loadClass("com.calnovan.server.StubServer")
        val state = server.getMethod("state").invoke(server.getMethod("get").invoke(null))
        val ttls = listOf("tokenTtlMillis", "refreshTtlMillis").take(if (refreshToo) 2 else 1).map { state.javaClass.getField(it) }
        val lifetimes = ttls.map { it.getLong(state) }
        ttls.forEach { it.setLong(state, 0L) }
        try {
            return OaSession.logIn(OaSession.newUser())
        } finally {
            ttls.zip(lifetimes).forEach { (ttl, lifetime) -> ttl.setLong(state, lifetime) }
        }
    }

    /** The profile call of the app (UserModel.getMyInfo): the profile, or the status of its error. */
    private fun myInfo(): Pair<MyInfoData?, Int> {
        var answer: Pair<MyInfoData?, Int>? = null
        UserModel().getMyInfo(object : ResultCallback<MyInfoData?>() {
            override fun onSuccess(data: MyInfoData?) {
                answer = data to 200
            }

            override fun onError(code: Int, message: String) {
                answer = null to code
            }
        })
        OaSession.waitFor { answer != null }
        return answer!!
    }

    @Test
    fun expiredTokenIsRefreshedAndTheCallRetried() {
        val user = loggedInWithExpiredTokens()
        Thread.sleep(5)
        val (profile, status) = myInfo()
        assertEquals(200, status)
        assertEquals(user.mobile, profile!!.mobile)
        assertNotEquals(user.token, AccountHelper.getToken())
        assertNotEquals(user.refresh, AccountHelper.getRefreshToken())
        // the park's requests send the new token too
        assertEquals(AccountHelper.getToken(), AccountHelper.getLoginBrowserToken())
        // the new pair is the server's: a second call answers without another refresh
        val token = AccountHelper.getToken()
        assertEquals(200, myInfo().second)
        assertEquals(token, AccountHelper.getToken())
    }

    @Test
    fun refusedRefreshLogsOutAndTheNextUsersRefreshStillWorks() {
        loggedInWithExpiredTokens(refreshToo = true)
        Thread.sleep(5)
        assertEquals(2904, myInfo().second)
        assertEquals("", AccountHelper.getToken().orEmpty())
        // the next log in's expired token is refreshed as usual
        expiredTokenIsRefreshedAndTheCallRetried()
    }

    @Test
    fun unknownTokenLogsOutWithItsToastAndOpensTheLogIn() {
        // the session ends on the server, as a log out elsewhere ends it: the app's stored token is refused
        OaSession.post("platform/hioLogout", OaSession.logIn(OaSession.newUser()))
        var answered = 0
        UserModel().getMyInfo(object : ResultCallback<MyInfoData?>() {
            override fun onSuccess(data: MyInfoData?) {
                answered = 200
            }

            override fun onError(code: Int, message: String) {
                answered = code
            }
        })
        OaSession.waitFor { answered != 0 }
        assertEquals(2901, answered)
        assertEquals("登录已失效，请重新登录", ShadowToast.getTextOfLatestToast())
        assertEquals("", AccountHelper.getToken().orEmpty())
        assertEquals(LoginActivity::class.java.name, shadowOf(app).nextStartedActivity?.component?.className)
    }
}
