/*
 * Builds the rows of an audio screen from the local Realm store: a group's members framed by a
 * blank first row and a text last row, and a conversation's file messages filtered by whether
 * their local copy is on disk. The load methods wrap the work in callable tasks that call back
 * into loadMemberItems or collectFileItems. They pass these tasks with a callback to
 * SchedulerUtils.executeOnIo and return its Disposable. Each query opens the default Realm and
 * closes it through use, so only plain model objects leave it.
 */
package com.calnovan.hio.ui.audio.load

import io.reactivex.disposables.Disposable
import com.calnovan.hio.data.net.ResultCallback
import com.calnovan.hio.net.rx.SchedulerUtils
import com.calnovan.hio.data.local.RLMGroupHelper
import com.calnovan.hio.data.local.RLMUserHelper
import com.calnovan.hio.data.local.db.RLMMessage
import com.calnovan.hio.data.msg.constant.MsgTypeEnum
import com.calnovan.hio.ui.audio.model.AudioBlankItem
import com.calnovan.hio.ui.audio.model.AudioGroupFileItem
import com.calnovan.hio.ui.audio.model.AudioGroupUser
import com.calnovan.hio.ui.audio.model.AudioListItem
import com.calnovan.hio.ui.audio.model.AudioSelectedItem
import com.calnovan.hio.ui.audio.model.AudioTextItem
import com.calnovan.hio.ui.audio.model.GroupFile
import io.realm.Realm
import java.io.File

class AudioRepository {
    fun subscribeSelected(
        selectedId: List<String>,
        callBack: ResultCallback<List<AudioSelectedItem>>
    ): Disposable {
        // Delivers an empty list through the callback, by way of EmptyListCallable.
        return SchedulerUtils.executeOnIo(EmptyListCallable(), callBack)
    }

    /**
     * Three member ids where one user has no name give four rows: blank, two members, text.
     */
    fun loadMemberItems(groupId: String): List<AudioListItem> {
        val itemList = mutableListOf<AudioListItem>()
        itemList.add(AudioBlankItem())
        // The same Realm instance is handed to loadGroupMember for each user lookup and is closed
        // by use when the block ends.
        Realm.getDefaultInstance().use {
            val uids = RLMGroupHelper.instance.getGroupUserIds(it, groupId)
            val group = RLMGroupHelper.instance.getGroup(it, groupId)
            for (uid in uids) {
                loadGroupMember(uid, it)
                    ?.let {
                        itemList.add(it)
                    }
            }
        }
        itemList.add(AudioTextItem(""))
        return itemList
    }

    // Members without a name are left out of the list
    fun loadGroupMember(id: String, realm: Realm): AudioGroupUser? {
        // takeIf drops the member before any field is copied, so the also block runs only for
        // named users, and each kept member starts unselected.
        return RLMUserHelper.getInstance().getUserByIM(realm, id)
            .let { user ->
                AudioGroupUser(uid = id)
                    .takeIf {
                        !user.name.isNullOrEmpty()
                    }
                    ?.also { member ->
                        member.avatarUrl = user.avatarUrl
                        member.gender = user.gender
                        member.name = user.name
                        member.isSelect = false
                    }
            }
    }

    fun loadMembers(
        groupId: String,
        callBack: ResultCallback<List<AudioListItem>>
    ): Disposable {
        // The member list reaches the callback through MemberItemsCallable.
        return SchedulerUtils.executeOnIo(MemberItemsCallable(this, groupId), callBack)
    }

    fun loadFiles(
        groupId: String,
        existingOnly: Boolean,
        callBack: ResultCallback<List<AudioGroupFileItem>>
    ): Disposable {
        return SchedulerUtils.executeOnIo(
            FileItemsCallable(this, groupId, existingOnly),
            callBack
        )
    }

    /**
     * Copies each file-type message of the conversation into a GroupFile while the Realm is still
     * open, since results read after close are not usable; a null length or status becomes 0.
     */
    private fun queryFiles(conversationId: String): List<GroupFile> {
        val groupFiles = mutableListOf<GroupFile>()
        Realm.getDefaultInstance().use { realm ->
            val query = realm.where(RLMMessage::class.java)
            query.equalTo("msgType", MsgTypeEnum.FILE.value)
            query.equalTo("cid", conversationId)
            val rlmMessages = query.findAll()
            for (rlmMessage in rlmMessages) {
                val groupFile = GroupFile().apply {
                    fileUpdateTime = rlmMessage.serverTime
                    fileName = rlmMessage.fileName
                    messageId = rlmMessage.mid
                    localUrl = rlmMessage.localURL
                    fileSize = rlmMessage.fileLength ?: 0L
                    downloadStatus = rlmMessage.downloadStatus ?: 0
                }
                groupFiles.add(groupFile)
            }
        }
        return groupFiles
    }

    // Keeps only the files whose local copy exists (or is missing) as requested
    fun collectFileItems(
        conversationId: String,
        existingOnly: Boolean
    ): List<AudioGroupFileItem> {
        val queryFiles = queryFiles(conversationId)
        val groupFileItems = mutableListOf<AudioGroupFileItem>()
        // With existingOnly true, a file found at its local path is kept with status 1 and a
        // missing one is skipped; with false the reverse holds and kept rows get 0, so the status
        // comes from this check.
        for (i in queryFiles.indices) {
            val file = File(queryFiles[i].localUrl ?: "")
            if (if (existingOnly) {
                    file.exists()
                } else {
                    !file.exists()
                }
            ) {
                val audioGroupFileItem = AudioGroupFileItem(
                    queryFiles[i].fileUpdateTime,
                    queryFiles[i].fileName,
                    queryFiles[i].messageId ?: "",
                    queryFiles[i].fileSize,
                    if (existingOnly) {
                        1
                    } else {
                        0
                    }
                )
                groupFileItems.add(audioGroupFileItem)
            }
        }
        return groupFileItems
    }
}
