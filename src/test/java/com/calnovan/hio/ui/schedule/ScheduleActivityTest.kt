package com.calnovan.hio.ui.schedule

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.calnovan.hio.R
import com.calnovan.hio.common.utils.DateUtils
import com.calnovan.hio.data.bean.DialogChoose
import com.calnovan.hio.ui.user.StandIn
import com.calnovan.hio.widget.ItemEditText
import com.calnovan.hio.widget.ItemScheduleText
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.util.Date

/** The schedule jobs through their screens against the HTTP stand-in. */
@RunWith(RobolectricTestRunner::class)
class ScheduleActivityTest {
    private val app = RuntimeEnvironment.getApplication()
    private val today = DateUtils.formatDate(Date())

    private fun dayList(token: String, day: String = today) = StandIn.post("oa/schedule/queryScheduleList", token,
            """{"viewId":"0","beginTime":"$day 00:00:00","endTime":"$day 23:59:59"}""")
            .getAsJsonObject("result").getAsJsonArray("scheduleList")

    private fun create(title: String, begin: String? = null, end: String? = null): ScheduleCreateActivity {
        val activity = Robolectric.buildActivity(ScheduleCreateActivity::class.java,
                ScheduleCreateActivity.createIntent(app, StandIn.TENANT, "", today)).setup().get()
        activity.findViewById<ItemEditText>(R.id.mSchedulerTitleView).setContentText(title)
        begin?.let { activity.findViewById<ItemScheduleText>(R.id.mSchedulerBeginTimeView).setContentText(it) }
        end?.let { activity.findViewById<ItemScheduleText>(R.id.mSchedulerEndTimeView).setContentText(it) }
        activity.findViewById<View>(R.id.mTitle).findViewById<View>(R.id.mActionMenuText).performClick()
        return activity
    }

    /** A schedule saved over HTTP, from 14:00 to 15:00 today; its id. */
    private fun saved(token: String, title: String): String = StandIn.post("oa/schedule/save", token,
            """{"scheduleTitle":"$title","beginTime":"$today 14:00:00","endTime":"$today 15:00:00","advanceTime":0,
            "isRepeat":"1","repetitionFrequency":"","endFrequency":"0","endFrequencyTime":"","endFrequencyNum":0,
            "scheduleSharedParam":{"personList":[],"roleList":[],"departmentList":[]}}""")["result"].asString

    /** The schedule's screen, opened as a click in the list opens it. */
    private fun open(id: String): ScheduleEditActivity {
        val screen = Robolectric.buildActivity(ScheduleEditActivity::class.java, ScheduleEditActivity.createIntent(app, id,
                StandIn.TENANT, "", 0, "14:00", "$today 15:00:00")).setup().get()
        val title = screen.findViewById<ItemEditText>(R.id.mSchedulerTitleView)
        StandIn.await("the details are shown") { title.getItemContentText().isNotEmpty() }
        return screen
    }

    private fun layOut(activity: Activity) = layOut(activity.window.decorView)

    private fun layOut(root: View) {
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2560, View.MeasureSpec.EXACTLY))
        root.layout(0, 0, 720, 2560)
    }

    private fun texts(activity: Activity): List<String> {
        layOut(activity)
        layOut(activity)
        val found = mutableListOf<String>()
        fun walk(view: View) {
            if (view is TextView && view.isShown) found.add(view.text.toString().trim())
            if (view is ViewGroup) for (i in 0 until view.childCount) walk(view.getChildAt(i))
        }
        walk(activity.findViewById(R.id.mScheduleRecyclerView))
        return found
    }

    /** The texts of every row of the list, each scrolled into view (a row may be a screen tall). */
    private fun titles(activity: Activity): List<String> {
        val rows = activity.findViewById<android.support.v7.widget.RecyclerView>(R.id.mScheduleRecyclerView)
        val found = mutableListOf<String>()
        fun walk(view: View) {
            if (view is TextView) found.add(view.text.toString().trim())
            if (view is ViewGroup) for (i in 0 until view.childCount) walk(view.getChildAt(i))
        }
        for (position in 0 until (rows.adapter?.itemCount ?: 0)) {
            rows.scrollToPosition(position)
            layOut(activity)
            rows.findViewHolderForAdapterPosition(position)?.itemView?.let { walk(it) }
        }
        return found
    }

    @Test
    fun createdScheduleIsListedOnItsDay() {
        val token = StandIn.logInNewUser()
        val create = create("Design review")
        StandIn.await("the create screen closes") { create.isFinishing }
        val saved = dayList(token).single().asJsonObject
        assertEquals("Design review", saved["scheduleTitle"].asString)
        assertEquals("$today 09:00:00", saved["beginTime"].asString)
        assertEquals("$today 10:00:00", saved["endTime"].asString)

        val list = Robolectric.buildActivity(ScheduleActivity::class.java,
                ScheduleActivity.newIntent(app, StandIn.TENANT, "", 1)).setup().get()
        StandIn.await("the day's list shows it") { texts(list).contains("Design review") }
        assert(texts(list).contains("09:00"))
    }

    @Test
    fun endBeforeBeginIsRefusedOnTheScreen() {
        val token = StandIn.logInNewUser()
        val create = create("Backwards", "$today 11:00", "$today 10:00")
        StandIn.await("the screen handles the click") { true }
        assertFalse(create.isFinishing)
        assertEquals("", create.findViewById<ItemScheduleText>(R.id.mSchedulerEndTimeView).getItemContentText())
        assertEquals(0, dayList(token).size())
    }

    @Test
    fun scheduleIsEdited() {
        val token = StandIn.logInNewUser()
        val id = saved(token, "Standup")
        val screen = open(id)
        val save = screen.findViewById<View>(R.id.mTitle).findViewById<View>(R.id.mActionMenuText)
        save.performClick() // from viewing to editing
        screen.findViewById<ItemEditText>(R.id.mSchedulerTitleView).setContentText("Standup moved")
        save.performClick()
        StandIn.await("the edit screen closes") { screen.isFinishing }
        val listed = dayList(token).single().asJsonObject
        assertEquals("Standup moved", listed["scheduleTitle"].asString)
        assertEquals("$today 14:00:00", listed["beginTime"].asString)
    }

    @Test
    fun scheduleIsDeleted() {
        val token = StandIn.logInNewUser()
        val screen = open(saved(token, "Lunch"))
        screen.findViewById<View>(R.id.mSchedulerDeleteView).performClick()
        StandIn.await("the delete dialog shows") { screen.supportFragmentManager.findFragmentByTag("delete")?.view != null }
        screen.supportFragmentManager.findFragmentByTag("delete")!!.view!!.findViewById<View>(R.id.mScheduleDeleteTotal).performClick()
        StandIn.await("the schedule is gone") { dayList(token).size() == 0 }
    }

    @Test
    fun dailyRepeatListsTheScheduleOnLaterDays() {
        val token = StandIn.logInNewUser()
        val create = Robolectric.buildActivity(ScheduleCreateActivity::class.java,
                ScheduleCreateActivity.createIntent(app, StandIn.TENANT, "", today)).setup().get()
        create.findViewById<ItemEditText>(R.id.mSchedulerTitleView).setContentText("Gym")
        create.findViewById<View>(R.id.mSchedulerRepeatView).performClick()
        val asked = shadowOf(create).nextStartedActivityForResult
        val repeat = Robolectric.buildActivity(ScheduleRepeatActivity::class.java, asked.intent).setup().get()
        // the "every day" row, as its click hands it to the screen's listener
        ChooseListAdapter.getChooseListener(ScheduleRepeatActivity.getAdapter(repeat))!!
                .onItemSelected(DialogChoose("1", app.getString(R.string.schedule_repeat_everyday), ""), 1)
        repeat.findViewById<View>(R.id.mTitle).findViewById<View>(R.id.mActionBack).performClick()
        shadowOf(create).receiveResult(asked.intent, shadowOf(repeat).resultCode, shadowOf(repeat).resultIntent)
        create.findViewById<View>(R.id.mTitle).findViewById<View>(R.id.mActionMenuText).performClick()
        StandIn.await("the create screen closes") { create.isFinishing }
        val later = DateUtils.formatDate(Date(System.currentTimeMillis() + 3 * 24 * 3600 * 1000L))
        val listed = dayList(token, later).single().asJsonObject
        assertEquals("Gym", listed["scheduleTitle"].asString)
        assertEquals("$later 09:00:00", listed["beginTime"].asString)
    }

    @Test
    fun filterByPersonListsOnlyTheirSchedules() {
        StandIn.logInNewUser()
        val me = com.calnovan.park.base.utils.AccountHelper.getUserId()
        // two colleagues share a schedule of theirs with me
        fun share(name: String, title: String) {
            val colleague = com.calnovan.hio.ui.home.OaSession.newUser()
            StandIn.post("platform/userInfo/updUserInfo", colleague.token, """{"name":"$name"}""")
            StandIn.post("oa/schedule/save", colleague.token, """{"scheduleTitle":"$title","beginTime":"$today 10:00:00",
                "endTime":"$today 11:00:00","advanceTime":0,"isRepeat":"1","repetitionFrequency":"","endFrequency":"0",
                "endFrequencyTime":"","endFrequencyNum":0,"scheduleSharedParam":{"personList":[{"sharedShowId":"$me"}],
                "roleList":[],"departmentList":[]}}""")
        }
        share("Colleague Chen", "Team sync")
        share("Colleague Lin", "Budget")

        val screen = Robolectric.buildActivity(ScheduleActivity::class.java,
                ScheduleActivity.newIntent(app, StandIn.TENANT, "", 1)).setup()
        var list = screen.get()
        StandIn.await("the day lists both") { titles(list).containsAll(listOf("Team sync", "Budget")) }
        list.findViewById<View>(R.id.mScheduleTitle).findViewById<View>(R.id.mActionMenuImage).performClick()
        fun dialog() = (list.supportFragmentManager.findFragmentByTag("filter_dialog") as android.support.v4.app.DialogFragment?)?.dialog
        // both are picked at first: a tap on Lin's row leaves Chen alone
        fun rowOf(name: String): View? {
            val rows = dialog()?.findViewById<android.support.v7.widget.RecyclerView>(R.id.dialogRecyclerView) ?: return null
            layOut(dialog()!!.window!!.decorView)
            for (position in 0 until (rows.adapter?.itemCount ?: 0)) {
                rows.scrollToPosition(position)
                layOut(dialog()!!.window!!.decorView)
                val row = rows.findViewHolderForAdapterPosition(position)?.itemView
                if (row?.findViewById<TextView>(R.id.mPersonName)?.text == name) return row
            }
            return null
        }
        StandIn.await("the person filter lists the colleagues") { rowOf("Colleague Lin") != null }
        // the screen is made again while the filter is open, as on a rotation: the filter comes back with it
        list = screen.recreate().get()
        StandIn.await("the restored filter lists the colleagues") { rowOf("Colleague Lin") != null }
        rowOf("Colleague Lin")!!.performClick()
        dialog()!!.findViewById<View>(R.id.tvComfirm).performClick()
        StandIn.await("only Chen's schedule is listed") { !titles(list).contains("Budget") }
        assert(titles(list).contains("Team sync"))
    }

    @Test
    fun scheduleSharedWithAColleagueIsOnTheirDay() {
        StandIn.logInNewUser()
        val colleague = com.calnovan.hio.ui.home.OaSession.newUser()
        val create = Robolectric.buildActivity(ScheduleCreateActivity::class.java,
                ScheduleCreateActivity.createIntent(app, StandIn.TENANT, "", today)).setup().get()
        create.findViewById<ItemEditText>(R.id.mSchedulerTitleView).setContentText("Offsite")
        create.findViewById<View>(R.id.mSchedulerShareView).performClick()
        assertEquals(com.calnovan.hio.ui.contacts.OrgStructureActivity::class.java.name,
                shadowOf(create).nextStartedActivity.component!!.className)
        // the org screen leaves the person picked as its current selection and confirms with the request code
        com.calnovan.hio.data.local.RLMTempUserHelper.getInstance().clearAll()
        com.calnovan.hio.data.local.RLMTempUserHelper.getInstance().updateUserListCurrent(listOf(colleague.id))
        org.greenrobot.eventbus.EventBus.getDefault().post(com.calnovan.hio.event.OrgStructureEvent(
                com.calnovan.hio.event.OrgStructureEvent.confirmType(), null, create.eventId))
        val share = create.findViewById<com.calnovan.hio.widget.ItemInfo>(R.id.mSchedulerShareView)
        StandIn.await("the share row names the person") { share.getInfoText() == colleague.id }
        create.findViewById<View>(R.id.mTitle).findViewById<View>(R.id.mActionMenuText).performClick()
        StandIn.await("the create screen closes") { create.isFinishing }
        assertEquals("Offsite", dayList(colleague.token).single().asJsonObject["scheduleTitle"].asString)
    }
}
