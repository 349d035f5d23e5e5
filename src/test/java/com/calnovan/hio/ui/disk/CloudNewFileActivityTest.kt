package com.calnovan.hio.ui.disk

import android.support.v7.widget.RecyclerView
import com.calnovan.hio.R
import com.calnovan.hio.ui.disk.DiskUser.Companion.await
import com.calnovan.hio.ui.disk.DiskUser.Companion.shownNames
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The target picker of a personal file's copy: the folder picked in the tree gets a copy of the source and all it holds. */
@RunWith(RobolectricTestRunner::class)
class CloudNewFileActivityTest {

    private fun sid(user: DiskUser, name: String, parentId: String? = null) = user.call("disk/personalFile/queryPageList",
            "pageNum" to 1, "pageCount" to 100, "parentId" to parentId).asJsonObject.getAsJsonArray("list")
            .first { it.asJsonObject["fileFullName"].asString == name }.asJsonObject["sid"].asString

    @Test
    fun copyIntoThePickedFolder() {
        val user = DiskUser()
        user.call("disk/personalFile/newDirectory", "fileFullName" to "Src")
        user.call("disk/personalFile/newDirectory", "fileFullName" to "Dest")
        val source = sid(user, "Src")
        user.call("disk/personalFile/newDirectory", "parentId" to source, "fileFullName" to "a")
        // as the storage picker opens it for "my disk" (CloudStorageItemListener)
        val intent = CloudNewFileActivity.createIntent(RuntimeEnvironment.getApplication(), source, "Mine", 0,
                actionType = 1001, sourceDiskType = 10002)
        val activity = Robolectric.buildActivity(CloudNewFileActivity::class.java, intent).setup().visible().get()
        fun tree() = activity.supportFragmentManager.fragments.last().view!!.findViewById<RecyclerView>(R.id.mMoveFragmentRv)
        await("the tree's folders") { shownNames(tree()) == listOf("Src", "Dest") }

        tree().getChildAt(1).performClick()
        await("Dest opened") { activity.currentId == sid(user, "Dest") && shownNames(tree()).isEmpty() }
        activity.findViewById<android.view.View>(R.id.mMoveFile).performClick()

        await("the picker closes") { activity.isFinishing }
        val dest = sid(user, "Dest")
        assertEquals(listOf("Src"), user.personalNames(dest))
        assertEquals(listOf("a"), user.personalNames(sid(user, "Src", dest)))
        assertEquals(listOf("Src", "Dest"), user.personalNames())
    }

    @Test
    fun backOutOfASubfolderCopiesIntoTheFolderShownAgain() {
        val user = DiskUser()
        user.call("disk/personalFile/newDirectory", "fileFullName" to "Src")
        user.call("disk/personalFile/newDirectory", "fileFullName" to "Dest")
        val dest = sid(user, "Dest")
        user.call("disk/personalFile/newDirectory", "parentId" to dest, "fileFullName" to "Inner")
        val intent = CloudNewFileActivity.createIntent(RuntimeEnvironment.getApplication(), sid(user, "Src"), "Mine", 0,
                actionType = 1001, sourceDiskType = 10002)
        val activity = Robolectric.buildActivity(CloudNewFileActivity::class.java, intent).setup().visible().get()
        fun tree() = activity.supportFragmentManager.fragments.last().view!!.findViewById<RecyclerView>(R.id.mMoveFragmentRv)
        await("the tree's folders") { shownNames(tree()) == listOf("Src", "Dest") }

        tree().getChildAt(1).performClick()
        await("Dest opened") { shownNames(tree()) == listOf("Inner") }
        tree().getChildAt(0).performClick()
        await("Inner opened") { shownNames(tree()).isEmpty() }
        activity.onBackPressed()
        await("Dest shown again") { shownNames(tree()) == listOf("Inner") }
        activity.findViewById<android.view.View>(R.id.mMoveFile).performClick()

        await("the picker closes") { activity.isFinishing }
        assertEquals(listOf("Inner", "Src"), user.personalNames(dest).sorted())
        assertEquals(emptyList<String>(), user.personalNames(sid(user, "Inner", dest)))
    }
}
