package com.calnovan.hio.ui.audio.conference

import android.content.Context
import com.valrezo.ui.utils.ConferenceManager
import com.valrezo.ui.bean.FileInfo
import com.valrezo.ui.utils.UserInfomation
import com.fenmelix.sdk.EMClient
import com.fenmelix.sdk.core.bean.messgae.EMMessage
import com.calnovan.hio.AppInfo
import com.calnovan.hio.BaseDataInit
import com.calnovan.hio.ThreadScheduler
import com.calnovan.hio.data.net.ResultCallback
import com.calnovan.hio.common.utils.FileUtils
import com.calnovan.hio.common.utils.LogUtils
import com.calnovan.hio.data.local.RLMMessageHelper
import com.calnovan.hio.data.local.RLMUserHelper
import com.calnovan.hio.data.msg.attachment.FileAttachment
import com.calnovan.hio.data.msg.constant.MsgTypeEnum
import com.calnovan.hio.data.msg.model.IMMessage
import com.calnovan.hio.data.user.User
import com.calnovan.hio.ui.audio.AudioGroupMemberActivity
import com.calnovan.hio.ui.audio.model.MeetingInfo
import com.calnovan.park.base.utils.AccountHelper
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.realm.Realm

/**
 * 多人语音会议静态工具类 ConferenceHelper 负责组装 SDK 需要的数据结构、处理本地消息删除/上传， 并提供静态方法供外部调用。
 */
object ConferenceHelper {

    /**
     * Builds the local user's SDK profile; any missing field falls back to an empty string so the
     * SDK never receives null text.
     */
    private fun buildMyUserInfo(): UserInfomation {
        val info = UserInfomation()
        info.photo = BaseDataInit.getNetworkLayer().getMyInfo()?.avatarUrl ?: ""
        info.userId = AccountHelper.getUserId()
        info.userName = BaseDataInit.getNetworkLayer().getMyInfo()?.name ?: ""
        info.userNote = BaseDataInit.getNetworkLayer().getMyInfo()?.aliasName ?: ""
        // Gender is remapped for the SDK: 1 stays 1, 0 becomes 2, and null or any other value
        // becomes 0.
        info.userSex = when (BaseDataInit.getNetworkLayer().getMyInfo()?.gender) {
            1 -> 1
            0 -> 2
            else -> 0
        }
        return info
    }

    /**
     * Each call opens a new Realm instance, so the caller must close it, as buildUserInfos does
     * through use.
     */
    private fun getRealm(): Realm {
        return Realm.getDefaultInstance()
    }

    /**
     * Fields are filled only for a FILE message with a FileAttachment; otherwise an empty FileInfo
     * is returned.
     */
    private fun buildFileInfo(msgId: String): FileInfo {
        val fileInfo = FileInfo()
        val message: IMMessage? =
            RLMMessageHelper.getInstance().getIMMessageById(msgId)
        val attachment = message?.attachment
        if (message?.msgType == MsgTypeEnum.FILE && attachment is FileAttachment) {
            // remoteUrl is cleared so the file is described by its local path only.
            fileInfo.remoteUrl = null
            fileInfo.localPath = attachment.localUrl
            fileInfo.fileSize = attachment.fileLength
            fileInfo.fileName = attachment.displayName
            fileInfo.fileType = FileUtils.getFileType(attachment.displayName)
        }
        return fileInfo
    }

    private fun getUserInfosForId(userId: String): List<UserInfomation> {
        val userIds = arrayListOf(userId)
        return buildUserInfos(userIds)
    }

    private fun buildUserInfos(userIds: List<String>): List<UserInfomation> {
        val infos = mutableListOf<UserInfomation>()
        // The Realm is closed when the loop ends, so no User object read here may be used
        // afterwards.
        getRealm().use { realm ->
            for (uid in userIds) {
                val user: User = RLMUserHelper.getInstance().getUserByIM(realm, uid)
                // Users with no name are skipped, so the result can be shorter than userIds.
                if (!user.name.isNullOrEmpty()) {
                    val info = UserInfomation()
                    info.photo = user.avatarUrl ?: ""
                    info.userId = user.mId
                    info.userName = user.name
                    // userNote is set to the name, not an alias, unlike buildMyUserInfo.
                    info.userNote = user.name
                    info.userSex = when (user.gender) {
                        1 -> 1
                        0 -> 2
                        else -> 0
                    }
                    infos.add(info)
                }
            }
        }

        return infos
    }

    private fun startCallAsync(
        context: Context, chatType: Int, conversationId: String, chatTypeId: Int, name: String?
    ) {
        Observable.create(ConferenceToken(conversationId))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                ConferenceTokenConsumer(context, conversationId, chatType, chatTypeId, name),
                ConferenceTokenErrorConsumer
            )
    }


    private fun sendEmMessageAsync(msg: EMMessage) {
        Observable.create(SendEmMessage(msg))
            .subscribeOn(ThreadScheduler.getInstance().getScheduler())
            .subscribe(SendEmMessageConsumer, SendEmMessageErrorConsumer)
    }

    fun startAudioChatWithUsers(
        context: Context, chatType: Int, conversationId: String, chatTypeId: Int,
        userIds: List<String>, name: String?
    ) {
        Observable.create(StartAudiousers(userIds))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                StartAudioChatWithUsersConsumer(
                    context,
                    conversationId,
                    chatType,
                    chatTypeId,
                    name
                ), NoopErrorConsumerE
            )
    }

    fun startAudioChat(
        context: Context, chatType: Int, conversationId: String, chatTypeId: Int, name: String?
    ) {
        // A single chat starts the call at once with session type 1; any other chat type first
        // opens the member picker.
        if (chatType == AppInfo.ChatIdFactory.singleChat()) {
            startCallAsync(context, 1, conversationId, chatTypeId, name)
            return
        }
        // The current user is preselected in the member picker.
        val userIds = arrayListOf(AccountHelper.getUserId())
        context.startActivity(
            AudioGroupMemberActivity.createIntent(
                context,
                2,
                chatTypeId,
                1,
                conversationId,
                selectedUser = userIds,
                name = name
            )
        )
    }

    fun joinConference(context: Context, conversationId: String, chatType: Int) {
        ConferenceManager.getInstance()
            .joinConference(context, conversationId, chatType, buildMyUserInfo())
    }

    fun getConferenceSession(): MeetingInfo? {
        val manager = ConferenceManager.getInstance()
        // Returns null when no conference is active.
        val info = manager.conferenceInfo ?: return null
        // Session type 1 maps to a single chat; every other value is treated as a group chat.
        val chatType = if (info.sessionType == 1) {
            AppInfo.ChatIdFactory.singleChat()
        } else {
            AppInfo.ChatIdFactory.groupChat()
        }

        return MeetingInfo(info.sessionId, chatType)
    }

    fun registerConfListener() {
        // Each call adds another forwarder, so calling this twice delivers every event twice.
        EMClient.meetingManager().addConfListener(ConferenceListenerForwarder())
    }

    fun checkConferenceExists(conversationId: String, callback: ResultCallback<Boolean>) {
        ConferenceManager.getInstance()
            .asyncIsExistConference(conversationId, ConferenceExistCallback(callback))
    }


    fun notifyUsers(userIds: List<String>, name: String?) {
        Observable.create(NotifyUsers(userIds))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(NotifyUsersConsumer, NotifyUsersErrorConsumer)
    }


    fun deleteMessageAsync(msgId: String) {
        Observable.create(ConfDeleteMessage(msgId))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(DeleteMessageConsumer, DeleteMessageErrorConsumer)
    }


    fun uploadFileAsync(fileInfo: FileInfo) {
        Observable.create(UploadFileAsync(fileInfo))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(UploadFileConsumer, UploadFileErrorConsumer)
    }

    /**
     * initData must run before the session listener is set, so the listener is attached to an
     * initialized manager.
     */
    fun initConference(context: Context) {
        LogUtils.log("meetingutils=$context")
        ConferenceManager.getInstance().initData(context)
        ConferenceManager.getInstance()
            .setConferenceSessionListener(ConferenceSessionListener(context))
    }
}
