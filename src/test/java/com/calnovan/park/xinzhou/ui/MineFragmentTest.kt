package com.calnovan.park.xinzhou.ui

import android.support.v7.widget.RecyclerView
import android.support.v7.widget.SwitchCompat
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.calnovan.hio.ui.disk.CloudActivity
import com.calnovan.park.base.utils.AccountHelper
import com.calnovan.park.xinzhou.ParkTestUser
import com.calnovan.park.xinzhou.R
import com.calnovan.start.ProgramStart
import com.calnovan.testsupport.Host
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The park's Mine tab of a user who logs in from it: its entries from the server, and the user stays logged in while its pages load. */
@RunWith(RobolectricTestRunner::class)
class MineFragmentTest {
    private val app = RuntimeEnvironment.getApplication()

    /** The Mine tab's view, once [user] has logged in on the log in screen its tab opens. */
    private fun mineTab(user: ParkTestUser): View {
        val main = ParkTestUser.parkMain()
        ProgramStart.logIn(main, R.id.mTabMine, user.mobile, ParkTestUser.PASSWORD)
        var mine: View? = null
        Host.until("the Mine tab") { mine = main.supportFragmentManager.fragments.filterIsInstance<MineFragment>().firstOrNull()?.view; mine != null }
        return mine!!
    }

    @Test
    fun aUserLoggedInFromTheMineTabStaysLoggedInWhileItsPagesLoad() {
        val user = ParkTestUser.register()
        user.park("v1/area/add", "{\"name\":\"张三\",\"mobile\":\"13912345678\",\"provinceId\":\"110000\",\"addressDetail\":\"建国路1号\"}")
        val mine = mineTab(user)
        Host.until("the Mine tab's unread count") { mine.findViewById<ImageView>(R.id.imageNotice).drawable != null }

        val addresses = Robolectric.buildActivity(AddressListActivity::class.java).setup().get().findViewById<RecyclerView>(R.id.recyclerView)
        Host.until("the addresses") { addresses.adapter!!.itemCount == 1 }
        val push = Robolectric.buildActivity(PushNoticeSettingActivity::class.java).setup().get()
        Host.until("the push switches") { push.findViewById<SwitchCompat>(R.id.switchSysNotice).isChecked }

        assertTrue(AccountHelper.isLoggedIn())
        assertNull(shadowOf(app).peekNextStartedActivity())
    }

    @Test
    fun theMineTabListsItsEntriesAndOneOpensTheCloudDisk() {
        val mine = mineTab(ParkTestUser.register())
        val list = mine.findViewById<RecyclerView>(R.id.mMineHelperListView)
        fun rows(): List<View> {
            Host.layout(mine.rootView)
            return (0 until list.childCount).map { list.getChildAt(it) }
        }
        Host.until("the Mine tab's entries") { rows().size == 4 }
        assertEquals(listOf("我的云盘", "我的活动", "园区服务", "意见反馈"), rows().map { it.findViewById<TextView>(R.id.item_arrow_text).text.toString() })

        rows()[0].findViewById<View>(R.id.mMineItemContent).performClick()
        Host.until("the cloud disk") { shadowOf(app).peekNextStartedActivity() != null }
        assertEquals(CloudActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
    }
}
