package com.calnovan.hio.ui.search

import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import com.calnovan.hio.R
import com.calnovan.hio.data.local.db.RLMConversation
import com.calnovan.hio.data.local.db.RLMFriend
import com.calnovan.hio.data.local.db.RLMGroup
import com.calnovan.hio.data.local.db.RLMMessage
import com.calnovan.hio.data.local.db.RLMUser
import com.calnovan.hio.data.msg.constant.MsgDirectionEnum
import com.calnovan.hio.data.msg.constant.SessionTypeEnum
import com.calnovan.testsupport.Host
import io.realm.Realm
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The global search (home's search box): a word lists the friends, groups and chat records of the local store that hold it, each under its title. */
@RunWith(RobolectricTestRunner::class)
class SearchMainActivityTest {

    /** Every text a row shows, in order. */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> if (view.visibility == View.VISIBLE && view.text.isNotEmpty()) listOf(view.text.toString()) else emptyList()
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun rows(list: RecyclerView): List<List<String>> {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 6000)
        return (0 until list.childCount).map { texts(list.getChildAt(it)) }
    }

    @Test
    fun wordListsTheMatchingFriendGroupAndChatRecord() {
        val word = "Zephyr" + System.nanoTime() % 100000
        Realm.getDefaultInstance().use { realm ->
            realm.executeTransaction {
                it.insertOrUpdate(RLMFriend(mId = "f-$word", mobile = "13900000000", user = RLMUser(mId = "f-$word", nickName = "Ann $word")))
                it.insert(RLMGroup(gid = "g-$word", name = "$word team"))
                it.insertOrUpdate(RLMConversation(cid = "c-$word", name = "Bob"))
                it.insert(RLMMessage().apply {
                    mid = "m-$word"; cid = "c-$word"; text = "see you at $word"; serverTime = 1L
                    direction = MsgDirectionEnum.RECEIVE.value; chatType = SessionTypeEnum.CHAT.value; fromID = "bob"; toID = "me"
                })
            }
        }
        val search = Robolectric.buildActivity(SearchMainActivity::class.java,
                SearchMainActivity.createIntent(RuntimeEnvironment.getApplication())).setup().visible().get()
        val list = search.findViewById<RecyclerView>(R.id.recyclerViewSeachResult)

        search.findViewById<EditText>(R.id.searchEditText).setText(word)

        Host.until("the six rows of the results", java.time.Duration.ofMillis(50)) { rows(list).size >= 6 }
        val shown = rows(list)
        assertEquals(listOf(search.getString(R.string.search_friend)), shown[0])
        assertEquals("Ann $word", shown[1].first())
        assertEquals(listOf(search.getString(R.string.search_group)), shown[2])
        assertEquals("$word team", shown[3].first())
        assertEquals(listOf(search.getString(R.string.search_chat_record)), shown[4])
        assertEquals(listOf("Bob", search.getString(R.string.search_relation_chat_record, 1)), shown[5])
    }
}
