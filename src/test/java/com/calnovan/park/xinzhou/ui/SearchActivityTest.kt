package com.calnovan.park.xinzhou.ui

import android.support.v7.widget.RecyclerView
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import com.calnovan.park.xinzhou.R
import com.calnovan.park.xinzhou.database.SearchHistoryDatabase
import com.calnovan.testsupport.Host
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSystemClock
import java.time.Duration

/** The home feed's search: a search opens the results page and is kept; the search screen shows the kept searches newest first, one can be deleted, all cleared. */
@RunWith(RobolectricTestRunner::class)
class SearchActivityTest {

    private fun open() = Robolectric.buildActivity(SearchActivity::class.java).setup().get()

    private fun shown(screen: SearchActivity): List<String> {
        Host.layout(screen)
        val list = screen.findViewById<RecyclerView>(R.id.recyclerView)
        return (0 until list.childCount).mapNotNull { list.getChildAt(it).findViewById<TextView>(R.id.tvHistoryValue)?.text?.toString() }
    }

    private fun search(screen: SearchActivity, keyword: String) {
        val field = screen.findViewById<EditText>(R.id.etSearch)
        field.setText(keyword)
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        Host.until("$keyword kept") { SearchHistoryDatabase.querySearchHistory().contains(keyword.trim()) }
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1))
    }

    @Test
    fun searchesAreKeptAndShownNewestFirst() {
        Host.resetRouter(RuntimeEnvironment.getApplication())
        val first = open()
        assertEquals(emptyList<String>(), shown(first))
        search(first, " 会议室 ")
        val results = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(BrowserActivity::class.java.name, results.component!!.className)
        assertTrue(results.getStringExtra("BROWSER_URL_KEY"), results.getStringExtra("BROWSER_URL_KEY")!!.contains("service_interactive_search.html?keyword=会议室"))
        search(first, "停车")
        search(first, "会议室")

        val again = open()
        Host.until("the kept searches") { shown(again) == listOf("会议室", "停车") }

        // deleting a row forgets that search
        val list = again.findViewById<RecyclerView>(R.id.recyclerView)
        (0 until list.childCount).map { list.getChildAt(it) }
                .first { it.findViewById<TextView>(R.id.tvHistoryValue)?.text?.toString() == "停车" }
                .findViewById<android.view.View>(R.id.imageDelete).performClick()
        assertEquals(listOf("会议室"), shown(again))
        Host.until("停车 forgotten") { SearchHistoryDatabase.querySearchHistory() == listOf("会议室") }

        // clearing forgets them all and hides the title and the clear button
        again.findViewById<android.view.View>(R.id.tvClearHistory).performClick()
        assertEquals(emptyList<String>(), shown(again))
        Host.until("all forgotten") { SearchHistoryDatabase.querySearchHistory().isEmpty() }
        assertEquals(emptyList<String>(), shown(open()))
    }
}
