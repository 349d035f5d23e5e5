package com.calnovan.start

import android.view.View
import com.calnovan.park.base.utils.AccountHelper
import com.calnovan.park.xinzhou.R
import com.calnovan.park.xinzhou.helper.AccountPreferences
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import com.calnovan.testsupport.Host

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class ProgramStartTest {

    private fun assertTabs(screen: android.app.Activity, vararg tabs: Int) {
        assertFalse("${screen.javaClass.name} closed itself", screen.isFinishing)
        for (tab in tabs) assertEquals(View.VISIBLE, screen.findViewById<View>(tab).visibility)
    }

    /** The office home's data set-up runs on in the background; it ends here, not in the next test's set-up. */
    @After
    fun earlierWorkEnds() = Host.dropEarlierScreensWork()

    private fun parkMain() = ProgramStart.run(com.calnovan.park.xinzhou.ui.MainActivity::class.java).last()

    @Test
    fun launcherReachesTheParkMainShowingTheStoredCommunity() {
        AccountPreferences.saveCommunity("3", "科技园区", null)
        val main = parkMain()
        assertTabs(main, R.id.mTabConversation, R.id.mTabAddressList, R.id.mTabWork, R.id.mTabMine)
        val texts = ProgramStart.texts(main)
        println("park main shows: $texts")
        assertTrue(texts.toString(), texts.any { it.contains("科技园区") })
    }

    @Test
    fun logInFromTheMineTabReturnsLoggedInAndTheOfficeHomeOpens() {
        AccountPreferences.saveCommunity("1", "一号园区", null)
        val main = parkMain()
        val mobile = "139" + (System.nanoTime() % 100_000_000).toString().padStart(8, '0')
        ProgramStart.register(mobile, "abc12345")
        ProgramStart.logIn(main, R.id.mTabMine, mobile, "abc12345")
        assertEquals(mobile, AccountHelper.getMobile())
        assertFalse(AccountHelper.getRefreshToken().isNullOrEmpty())
        val office = ProgramStart.openOaHome(main)
        assertTabs(office, R.id.mTabConversation, R.id.mTabContacts, R.id.mTabWork, R.id.mTabMine)
    }

    @Test
    fun freshStartPicksACommunityAndTheOaButtonLogsInFirstThenOpensTheOfficeHome() {
        val screens = ProgramStart.run(com.calnovan.park.xinzhou.ui.CommunitySelectActivity::class.java)
        assertTrue(screens.last() is com.calnovan.park.xinzhou.ui.CommunitySelectActivity)
        val main = ProgramStart.parkMain(screens)
        assertEquals("一号园区", AccountHelper.getCommunity()?.name)
        assertTabs(main, R.id.mTabMine, R.id.mTaboA)
        val mobile = "138" + (System.nanoTime() % 100_000_000).toString().padStart(8, '0')
        ProgramStart.register(mobile, "abc12345")
        ProgramStart.logIn(main, R.id.mTaboA, mobile, "abc12345")
        val office = shadowOf(main.application).nextStartedActivity
        assertEquals(com.calnovan.hio.ui.home.MainActivity::class.java.name, office?.component?.className)
        assertTabs(ProgramStart.open(office), R.id.mTabConversation, R.id.mTabContacts, R.id.mTabWork, R.id.mTabMine)
    }
}
