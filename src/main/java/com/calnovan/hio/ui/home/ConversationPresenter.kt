package com.calnovan.hio.ui.home

import com.calnovan.hio.data.chat.Conversation
import com.calnovan.hio.data.net.ResultCallback
import com.calnovan.hio.data.repository.ChatModel
import com.calnovan.hio.data.repository.TempUserModel
import com.calnovan.hio.im.ConversationDeleter
import com.calnovan.hio.im.ImSdkManager
import com.calnovan.hio.net.rx.CallableTask
import com.calnovan.hio.net.rx.SchedulerUtils
import com.calnovan.hio.service.MessageAllReadSubscriber
import com.calnovan.park.base.ui.BasePresenter
import com.calnovan.park.base.utils.AccountHelper
import io.reactivex.Observable

/**
 * Loads the conversation list and runs the row actions (delete, mark read, pin); each action
 * reloads the list when it succeeds.
 */
class ConversationPresenter : BasePresenter<ConversationView>(), ConversationViewContract {

    private val chatModel by lazy { ChatModel() }

    private val tempUserModel by lazy { TempUserModel() }

    /**
     * The SDK rebuilds its in-memory list from storage (header row first) and the view gets a copy.
     */
    fun loadConversations() {
        addDisposable(SchedulerUtils.executeOnIo(object : CallableTask<List<Conversation>> {
            override fun call(): List<Conversation> {
                // Loads run on several threads at once; the list is rebuilt and copied under one lock.
                synchronized(ImSdkManager.instance) {
                    ImSdkManager.instance.reloadConversations()
                    return ImSdkManager.instance.conversations.toList()
                }
            }
        }, object : ResultCallback<List<Conversation>>() {
            override fun onSuccess(data: List<Conversation>) {
                getView()?.showConversations(data)
            }

            override fun onError(code: Int, message: String) {
                getView()?.showError(message)
            }
        }))
    }

    /** The deleter posts ColleagueEvent 3, on which the fragment reloads. */
    fun deleteConversation(id: String) {
        addDisposable(SchedulerUtils.executeOnIo(ConversationDeleter(id), ReloadCallback<Boolean>()))
    }

    /** Marks the messages read (the posted ConversationUpdateEvent 2 carries the new count), then reloads. */
    fun clearUnreadCount(id: String) {
        addDisposable(SchedulerUtils.subscribeObservable(Observable.create(MessageAllReadSubscriber(id)), ReloadCallback<Boolean>()))
    }

    /**
     * The stored flag is toggled: a pinned conversation (topTime above 0) is unpinned; any other is
     * pinned. The row is listed, so it exists and the chat type is not needed.
     */
    fun setConversationTop(id: String, topTime: Long) {
        addDisposable(chatModel.changeTop(id, 0, ReloadCallback<Boolean?>()))
    }

    /**
     * Group creation starts from a temporary member list holding the current user.
     */
    fun addTempUsers() {
        val userId = AccountHelper.getUserId() ?: ""
        addDisposable(tempUserModel.addTempUserChecked(listOf(userId), object : ResultCallback<Boolean>() {
            override fun onSuccess(data: Boolean) {
                getView()?.openCreateGroup()
            }

            override fun onError(code: Int, message: String) {
                getView()?.showError(message)
            }
        }))
    }

    private inner class ReloadCallback<T> : ResultCallback<T>() {
        override fun onSuccess(data: T) {
            loadConversations()
        }

        override fun onError(code: Int, message: String) {
            getView()?.showError(message)
        }
    }
}
