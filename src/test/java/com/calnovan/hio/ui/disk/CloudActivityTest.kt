package com.calnovan.hio.ui.disk

import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ListView
import com.calnovan.hio.R
import com.calnovan.hio.ui.disk.DiskUser.Companion.await
import com.calnovan.hio.ui.disk.DiskUser.Companion.dialogView
import com.calnovan.hio.ui.disk.DiskUser.Companion.shownNames
import kotlinx.android.synthetic.main.disk_cloud_activity.*
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The personal disk screen (route /hio/disk): new folder, rename, delete and favourite, against the disk stand-in. */
@RunWith(RobolectricTestRunner::class)
class CloudActivityTest {

    private fun open(user: DiskUser, folderId: String? = null): CloudActivity {
        val intent = CloudActivity.createIntent(RuntimeEnvironment.getApplication(), folderId, null, 0)
        val activity = Robolectric.buildActivity(CloudActivity::class.java, intent).setup().visible().get()
        await("the folder's rows") { !activity.isLoadingShown() }
        return activity
    }

    private fun CloudActivity.isLoadingShown() = tvNoResultTips.visibility != View.VISIBLE && mCloudContentListRv.visibility != View.VISIBLE

    /** Selects the row with the name, as tapping its round mark does. */
    private fun select(activity: CloudActivity, name: String) {
        shownNames(activity.mCloudContentListRv)
        val row = (0 until activity.mCloudContentListRv.childCount).map { activity.mCloudContentListRv.getChildAt(it) }
                .first { it.findViewById<android.widget.TextView>(R.id.mFileNameTv).text.toString() == name }
        row.findViewById<View>(R.id.mdian).performClick()
    }

    private fun awaitNames(activity: CloudActivity, names: List<String>) =
            await("rows $names") { shownNames(activity.mCloudContentListRv) == names }

    @Test
    fun newFolderFromTheTitleMenuIsListed() {
        val user = DiskUser()
        val activity = open(user)
        assertEquals(View.VISIBLE, activity.tvNoResultTips.visibility)

        activity.findViewById<View>(R.id.mActionMenuImage).performClick()
        dialogView<View>(activity, "title_more", R.id.mCloudNewFile).performClick()
        dialogView<EditText>(activity, "newfile", R.id.mCloudNewFIleEt).setText("Reports")
        dialogView<View>(activity, "newfile", R.id.mCloudNewFileCompeteTv).performClick()

        awaitNames(activity, listOf("Reports"))
        assertEquals(listOf("Reports"), user.personalNames())
    }

    @Test
    fun renameFromTheMoreMenuShowsTheNewName() {
        val user = DiskUser()
        user.call("disk/personalFile/newDirectory", "fileFullName" to "Drafts")
        val activity = open(user)
        awaitNames(activity, listOf("Drafts"))

        select(activity, "Drafts")
        activity.itemMore.performClick()
        dialogView<View>(activity, "more", R.id.renameTv).performClick()
        dialogView<EditText>(activity, "rename", R.id.mCloudNewFIleEt).setText("Final")
        dialogView<View>(activity, "rename", R.id.mCloudNewFileCompeteTv).performClick()

        awaitNames(activity, listOf("Final"))
        assertEquals(listOf("Final"), user.personalNames())
    }

    @Test
    fun deleteRemovesTheFolderAndWhatItHolds() {
        val user = DiskUser()
        user.call("disk/personalFile/newDirectory", "fileFullName" to "Old")
        user.call("disk/personalFile/newDirectory", "fileFullName" to "Keep")
        val old = user.call("disk/personalFile/queryPageList", "pageNum" to 1, "pageCount" to 10)
                .asJsonObject.getAsJsonArray("list").first { it.asJsonObject["fileFullName"].asString == "Old" }.asJsonObject["sid"].asString
        user.call("disk/personalFile/newDirectory", "parentId" to old, "fileFullName" to "Inner")
        val activity = open(user)
        awaitNames(activity, listOf("Old", "Keep"))

        select(activity, "Old")
        activity.itemDelete.performClick()
        dialogView<View>(activity, "cancel", R.id.mDialogExit).performClick()

        awaitNames(activity, listOf("Keep"))
        assertEquals(listOf("Keep"), user.personalNames())
    }

    @Test
    fun favouriteFromTheMoreMenuReachesTheFavouriteList() {
        val user = DiskUser()
        user.call("disk/personalFile/newDirectory", "fileFullName" to "Liked")
        val activity = open(user)
        awaitNames(activity, listOf("Liked"))

        select(activity, "Liked")
        activity.itemMore.performClick()
        dialogView<View>(activity, "more", R.id.mAttentionTv).performClick()

        await("the favourite list") {
            user.call("disk/personalFavorite/getFavoriteFiles", "pageNum" to 1, "pageCount" to 10)
                    .asJsonObject.getAsJsonArray("list").map { it.asJsonObject["fileFullName"].asString } == listOf("Liked")
        }
        await("the row reads as favourite") { activity.items.singleOrNull()?.isFavorite == true }

        activity.findViewById<View>(R.id.mActionMenuImage).performClick()
        dialogView<View>(activity, "title_more", R.id.mCloudMyLove).performClick()
        val favourites = Robolectric.buildActivity(MyLoveActivity::class.java, shadowOf(activity).nextStartedActivity).setup().visible().get()
        await("the favourites screen's rows") { shownNames(favourites.findViewById(R.id.mCloudContentListRv)) == listOf("Liked") }
    }

    @Test
    fun lastFavouriteCancelledOnTheScreenEmptiesTheList() {
        val user = DiskUser()
        val sid = user.upload("notes.txt", "notes".toByteArray())
        user.call("disk/personalFavorite/collectFile/$sid")
        val favourites = Robolectric.buildActivity(MyLoveActivity::class.java,
                MyLoveActivity.createIntent(RuntimeEnvironment.getApplication(), 0)).setup().visible().get()
        val list = favourites.findViewById<RecyclerView>(R.id.mCloudContentListRv)
        await("the favourite") { shownNames(list) == listOf("notes.txt") }

        // its round mark, then the bar's more -> 更多操作 -> 取消收藏 -> 确定
        list.getChildAt(0).findViewById<View>(R.id.mdian).performClick()
        favourites.findViewById<View>(R.id.itemMore).performClick()
        (ShadowDialog.getLatestDialog().findViewById<ViewGroup>(R.id.custom).getChildAt(0) as ListView).performItemClick(null, 0, 0)
        dialogView<View>(favourites, "disk", R.id.mAttentionTv).performClick()
        dialogView<View>(favourites, "cancel", R.id.mDialogExit).performClick()

        await("the list empties") { shownNames(list).isEmpty() }
        assertEquals(0, user.call("disk/personalFavorite/getFavoriteFiles", "pageNum" to 1, "pageCount" to 10)
                .asJsonObject.getAsJsonArray("list").size())
    }

    @Test
    fun folderMovedFromTheBarLeavesTheListAtOnce() {
        com.calnovan.hio.ui.user.StandIn.logInNewUser()
        val user = DiskUser(loggedIn = true)
        user.call("disk/personalFile/newDirectory", "fileFullName" to "Src")
        user.call("disk/personalFile/newDirectory", "fileFullName" to "Dest")
        val screen = Robolectric.buildActivity(CloudActivity::class.java, CloudActivity.createIntent(RuntimeEnvironment.getApplication(), 0)).setup().visible()
        val activity = screen.get()
        awaitNames(activity, listOf("Src", "Dest"))

        select(activity, "Src")
        activity.itemMove.performClick()
        screen.pause().stop()
        val storages = Robolectric.buildActivity(CloudPersonNewActivity::class.java, shadowOf(activity).nextStartedActivity).setup().visible().get()
        val storageList = storages.findViewById<RecyclerView>(R.id.mFilelistRv)
        await("the storages") { shownNames(storageList, R.id.mCloudItemName).isNotEmpty() }
        storageList.getChildAt(0).performClick()
        val picker = Robolectric.buildActivity(CloudNewFileActivity::class.java, shadowOf(storages).nextStartedActivity).setup().visible().get()
        fun tree() = picker.supportFragmentManager.fragments.last().view!!.findViewById<RecyclerView>(R.id.mMoveFragmentRv)
        await("the tree's folders") { shownNames(tree()) == listOf("Src", "Dest") }
        tree().getChildAt(1).performClick()
        await("Dest opened") { picker.currentId != "root" && shownNames(tree()).isEmpty() }
        picker.findViewById<View>(R.id.mMoveFile).performClick()

        await("the picker closes") { picker.isFinishing && storages.isFinishing }
        screen.restart().resume()
        awaitNames(activity, listOf("Dest"))
        assertEquals(listOf("Dest"), user.personalNames())
        val dest = user.call("disk/personalFile/queryPageList", "pageNum" to 1, "pageCount" to 10)
                .asJsonObject.getAsJsonArray("list").single().asJsonObject["sid"].asString
        assertEquals(listOf("Src"), user.personalNames(dest))
    }
}
