package com.calnovan.hio.ui.chat

import android.Manifest
import android.support.v4.app.DialogFragment
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.GridView
import com.calnovan.hio.ChatType
import com.calnovan.hio.R
import com.calnovan.hio.data.msg.constant.MsgStatusEnum
import com.calnovan.hio.data.msg.constant.MsgTypeEnum
import com.calnovan.hio.ui.chat.ChatUsers.Companion.await
import com.calnovan.hio.ui.chat.ChatUsers.Companion.dialog
import com.calnovan.hio.ui.chat.ChatUsers.Companion.openChat
import com.calnovan.hio.ui.chat.ChatUsers.Companion.receiveFile
import com.calnovan.hio.ui.chat.ChatUsers.Companion.row
import com.calnovan.hio.ui.contacts.ContactsTestUsers
import com.calnovan.hio.ui.disk.CloudChatSendFileActivity
import com.calnovan.hio.ui.disk.CloudItemClickActivity
import com.calnovan.hio.ui.disk.CloudTurnFileListActivity
import com.calnovan.hio.ui.disk.CloudTurnStorageActivity
import com.calnovan.hio.ui.disk.DiskUser
import com.calnovan.hio.ui.disk.DiskUser.Companion.shownNames
import com.calnovan.server.State
import com.calnovan.testsupport.Host
import com.liulishuo.filedownloader.FileDownloader
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.time.Duration

/** A 1:1 chat and the personal disk: a disk file sent from the chat's file button reaches the other user; a received file is saved to the disk from its row. */
@RunWith(RobolectricTestRunner::class)
class ChatDiskFileTest {
    private val users = ChatUsers()
    private val app = RuntimeEnvironment.getApplication()

    @After
    fun shutDown() = users.shutDown()

    /** The app's user sends bob the file of their disk through the chat's file button (云盘 -> the disk -> the file -> 发送); the chat's screen. */
    private fun sendDiskFile(bob: ChatUsers.Peer): ActivityController<ChatActivity> {
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val chatScreen = Robolectric.buildActivity(ChatActivity::class.java,
                ChatActivity.createIntent(app, bob.imId, ChatType.SINGLE.value)).setup().visible()
        val chat = chatScreen.get()

        val apps = chat.findViewById<GridView>(R.id.mAppGridView)
        apps.performItemClick(null, 3, 3)
        await("the send file dialog") { chat.supportFragmentManager.findFragmentByTag("send_file") != null }
        (chat.supportFragmentManager.findFragmentByTag("send_file") as DialogFragment).view!!
                .findViewById<View>(R.id.mDialogSendDiskFileView).performClick()

        val toSend = shadowOf(chat).nextStartedActivityForResult
        assertEquals(CloudChatSendFileActivity::class.java.name, toSend.intent.component!!.className)
        val send = Robolectric.buildActivity(CloudChatSendFileActivity::class.java, toSend.intent).setup().visible().get()
        val storages = send.findViewById<RecyclerView>(R.id.mFilelistRv)
        await("the storages") { shownNames(storages, R.id.mCloudItemName).isNotEmpty() }
        storages.getChildAt(0).performClick()
        val picked = shadowOf(send).nextStartedActivityForResult
        val picker = Robolectric.buildActivity(CloudItemClickActivity::class.java, picked.intent).setup().visible().get()
        fun rows() = picker.supportFragmentManager.fragments.last().view!!.findViewById<RecyclerView>(R.id.mMoveFragmentRv)
        await("the disk's files") { shownNames(rows()) == listOf("slides.pptx") }
        rows().getChildAt(0).findViewById<View>(R.id.mdian).performClick()
        picker.findViewById<View>(R.id.mCloudSend).performClick()
        shadowOf(send).receiveResult(picked.intent, shadowOf(picker).resultCode, shadowOf(picker).resultIntent)
        shadowOf(chat).receiveResult(toSend.intent, shadowOf(send).resultCode, shadowOf(send).resultIntent)
        // Robolectric also keeps each start for a result among the plain started activities: they are taken here, so the
        // next started activity a test reads is one the chat starts after the send
        while (shadowOf(chat).nextStartedActivity != null) Unit
        return chatScreen
    }

    @Test
    fun diskFileSentFromTheChatReachesTheOtherUser() {
        val bob = users.peer()
        users.appUser()
        val sid = DiskUser(loggedIn = true).upload("slides.pptx", "quarterly slides".toByteArray())
        val chatScreen = sendDiskFile(bob)
        val chat = chatScreen.get()

        await("bob receives the file") { bob.received.isNotEmpty() }
        val message = bob.received.single()
        assertEquals("3006", message.getStringAttribute("moduleType"))
        val param = JSONObject(message.getStringAttribute("param"))
        assertEquals(listOf("slides.pptx", sid), listOf(param.getString("fileName"), param.getString("fileId")))
        await("the chat marks the file sent") { chat.messages.any { it.status == MsgStatusEnum.SUCCESS } }
        chatScreen.pause().stop().destroy()
    }

    @Test
    fun ownSentDiskFileSavedToAFolderOfTheDiskIsListedThere() {
        val (disk, target) = savingToTheTopOfADiskWithAnArchive()
        fun rows() = target.findViewById<RecyclerView>(R.id.mSaveFragmentRv)
        rows().getChildAt(0).performClick()
        target.findViewById<View>(R.id.mMoveFile).performClick()

        await("the save screen closes") { target.isFinishing }
        val archive = disk.call("disk/personalFile/queryPageList", "pageNum" to 1, "pageCount" to 100).asJsonObject
                .getAsJsonArray("list").first { it.asJsonObject["fileFullName"].asString == "Archive" }.asJsonObject["sid"].asString
        assertEquals(listOf("slides.pptx"), disk.personalNames(archive))
    }

    @Test
    fun ownSentDiskFileSavedAfterLeavingAFolderIsListedAtTheTopOfTheDisk() {
        val (disk, target) = savingToTheTopOfADiskWithAnArchive()
        fun rows() = target.findViewById<RecyclerView>(R.id.mSaveFragmentRv)
        rows().getChildAt(0).performClick()
        await("the folder opens") { shownNames(rows()).isEmpty() }
        target.onBackPressed()
        await("the disk's top folder again") { shownNames(rows()) == listOf("Archive", "slides.pptx") }
        target.findViewById<View>(R.id.mMoveFile).performClick()

        await("the save screen closes") { target.isFinishing }
        assertEquals(listOf("Archive", "slides(1).pptx", "slides.pptx"), disk.personalNames().sorted())
    }

    /** The save screen of a sent disk file, showing the top of the personal disk, which holds slides.pptx and the folder Archive. */
    private fun savingToTheTopOfADiskWithAnArchive(): Pair<DiskUser, CloudTurnFileListActivity> {
        val (disk, chat) = ownDiskFileSent()
        disk.call("disk/personalFile/newDirectory", "fileFullName" to "Archive")

        val target = saveOwnSentFileTo(chat, 0) // 个人网盘
        await("the disk's top folder") { shownNames(target.findViewById(R.id.mSaveFragmentRv)) == listOf("Archive", "slides.pptx") }
        return disk to target
    }

    /** The app user's disk holding slides.pptx, and their chat with a peer in which they sent it from there. */
    private fun ownDiskFileSent(): Pair<DiskUser, ChatActivity> {
        val bob = users.peer()
        users.appUser()
        val disk = DiskUser(loggedIn = true)
        disk.upload("slides.pptx", "quarterly slides".toByteArray())
        val chat = sendDiskFile(bob).get()
        await("the chat marks the file sent") { chat.messages.any { it.status == MsgStatusEnum.SUCCESS } }
        return disk to chat
    }

    /** The sent file's row -> 保存到云盘 -> the storage at [position]: the screen of that disk's folders. */
    private fun saveOwnSentFileTo(chat: ChatActivity, position: Int): CloudTurnFileListActivity {
        // the row's menu: save to the disk, forward, delete
        row(chat.findViewById(R.id.mChatRecyclerView), chat.messages.indexOfFirst { it.msgType == MsgTypeEnum.FILE })
                .findViewById<View>(R.id.mContentSendFileView).performLongClick()
        row(dialog(chat, "msg_long_click").findViewById<RecyclerView>(R.id.mDialogChooseRecyclerView), 0).performClick()
        await("the disk's save screen opens") { shadowOf(chat).peekNextStartedActivity() != null }
        val storages = Robolectric.buildActivity(CloudTurnStorageActivity::class.java, shadowOf(chat).nextStartedActivity).setup().visible().get()
        val storageList = storages.findViewById<RecyclerView>(R.id.mFilelistRv)
        await("the storages") { shownNames(storageList, R.id.mCloudItemName).size > position }
        storageList.getChildAt(position).performClick()
        return Robolectric.buildActivity(CloudTurnFileListActivity::class.java, shadowOf(storages).nextStartedActivity).setup().visible().get()
    }

    @Test
    fun ownSentDiskFileSavedToAFolderOfTheCompanyDiskIsListedThere() {
        val (disk, chat) = ownDiskFileSent()
        val folder = "Archive" + System.nanoTime()
        disk.call("disk/diskCompanyFile/createMyFolder", "fileName" to folder, "tendId" to State.MAIN_TENANT)

        val target = saveOwnSentFileTo(chat, 1) // the company every user is in (默认企业)
        fun rows() = target.findViewById<RecyclerView>(R.id.mSaveFragmentRv)
        await("the company disk's top folder") { folder in shownNames(rows()) }
        rows().getChildAt(shownNames(rows()).indexOf(folder)).performClick()
        await("the folder opens") { target.findViewById<View>(R.id.mMoveFile).visibility == View.VISIBLE }
        target.findViewById<View>(R.id.mMoveFile).performClick()

        await("the save screen closes") { target.isFinishing }
        fun list(fileId: String?) = companyDiskRows(disk, State.MAIN_TENANT, fileId)
        val archive = list(null).first { it["fileFullName"].asString == folder }["sid"].asString
        assertEquals(listOf("slides.pptx"), list(archive).map { it["fileFullName"].asString })
    }

    @Test
    fun ownSentDiskFileSavedToANewFolderOfTheDiskOfACompanyMadeInTheAppIsListedThere() {
        val (disk, chat) = ownDiskFileSent()
        val company = "云盘公司" + System.nanoTime()
        ContactsTestUsers.createCompanyInTheApp(company)
        val tendId = disk.call("sys/organization/queryAllOrganizationsByUserId").asJsonArray.map { it.asJsonObject }
                .first { it["companyName"].asString == company }["tendId"].asString
        disk.call("disk/diskCompanyFile/createMyFolder", "fileName" to "Shared", "tendId" to tendId)

        val target = saveOwnSentFileTo(chat, 2) // after 个人网盘 and 默认企业: the company made
        assertEquals(tendId, target.intent.getStringExtra("tendId"))
        fun rows() = target.findViewById<RecyclerView>(R.id.mSaveFragmentRv)
        await("the company disk's top folder") { shownNames(rows()) == listOf("Shared") }
        rows().getChildAt(0).performClick()
        await("the folder opens") { target.findViewById<View>(R.id.mNewFile).visibility == View.VISIBLE }
        // 新建: a folder made in the one opened
        target.findViewById<View>(R.id.mNewFile).performClick()
        DiskUser.dialogView<EditText>(target, "newfile", R.id.mCloudNewFIleEt).setText("Minutes")
        DiskUser.dialogView<View>(target, "newfile", R.id.mCloudNewFileCompeteTv).performClick()
        await("the new folder is listed") { shownNames(rows()) == listOf("Minutes") }
        rows().getChildAt(0).performClick()
        await("the new folder opens") { shownNames(rows()).isEmpty() }
        target.findViewById<View>(R.id.mMoveFile).performClick()

        await("the save screen closes") { target.isFinishing }
        fun list(fileId: String?) = companyDiskRows(disk, tendId, fileId)
        val minutes = list(list(null).single()["sid"].asString).single()
        assertEquals("Minutes", minutes["fileFullName"].asString)
        assertEquals(listOf("slides.pptx"), list(minutes["sid"].asString).map { it["fileFullName"].asString })
    }

    /** The rows of a folder (null: the top) of the company disk of [tendId], as the server holds them. */
    private fun companyDiskRows(disk: DiskUser, tendId: String, fileId: String?) = disk.call("disk/diskCompanyFile/rootPage",
            "fileId" to fileId, "tendId" to tendId, "pageNum" to 1, "pageCount" to 1000).asJsonObject.getAsJsonArray("list").map { it.asJsonObject }

    @Test
    fun receivedFileSavedToTheDiskFromItsRowIsListedThere() {
        val bob = users.peer()
        val alice = users.appUser()
        val chat = openChat(bob.imId)
        val (sent, fileRow) = receiveFile(bob, alice, chat, "minutes.txt", "the minutes")

        // downloaded in its preview first (the disk takes a file the device holds)
        fileRow().performClick()
        val preview = Robolectric.buildActivity(FilePreviewActivity::class.java, shadowOf(chat).nextStartedActivity).setup().get()
        val download = preview.findViewById<Button>(R.id.mOpenOrDownload)
        download.performClick()
        Host.until("the file is downloaded", Duration.ofMillis(10)) { download.text.toString() == app.getString(R.string.chat_file_open) }
        FileDownloader.getImpl().unBindService()

        // the row's menu: save to the disk, forward, delete
        fileRow().performLongClick()
        row(dialog(chat, "msg_long_click").findViewById<RecyclerView>(R.id.mDialogChooseRecyclerView), 0).performClick()
        await("the disk's save screen opens") { shadowOf(chat).peekNextStartedActivity() != null }
        val storages = Robolectric.buildActivity(CloudTurnStorageActivity::class.java, shadowOf(chat).nextStartedActivity).setup().visible().get()
        val storageList = storages.findViewById<RecyclerView>(R.id.mFilelistRv)
        await("the storages") { shownNames(storageList, R.id.mCloudItemName).isNotEmpty() }
        storageList.getChildAt(0).performClick()
        Robolectric.buildActivity(CloudTurnFileListActivity::class.java, shadowOf(storages).nextStartedActivity).setup().visible().get()
                .findViewById<View>(R.id.mMoveFile).performClick()

        await("the file is listed on alice's disk") { DiskUser(loggedIn = true).personalNames() == listOf(sent.name) }
    }
}
