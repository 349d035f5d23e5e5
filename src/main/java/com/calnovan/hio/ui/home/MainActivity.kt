package com.calnovan.hio.ui.home

import android.Manifest
import android.content.Context
import android.content.Intent
import android.support.v4.app.Fragment
import android.support.v4.content.ContextCompat
import android.text.TextUtils
import android.view.animation.Animation
import android.view.animation.RotateAnimation
import android.widget.TextView
import com.calnovan.hio.R
import com.calnovan.hio.data.msg.constant.SessionTypeEnum
import com.calnovan.hio.service.StepDetector
import com.calnovan.hio.ui.chat.ChatActivity
import com.calnovan.hio.ui.nework.RevisedWorkFragment
import com.calnovan.hio.ui.user.DataInitRunnable
import com.calnovan.park.base.ui.BaseActivity
import com.calnovan.park.base.utils.AccountHelper
import com.yanzhenjie.permission.AndPermission
import io.reactivex.BackpressureStrategy
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import kotlinx.android.synthetic.main.home_main_activity.*

/**
 * OA home: messages, contacts, work and me tabs. Also the target of the conversation shortcuts
 * (ShortcutHelper), whose extras open the chat they were made for.
 */
class MainActivity : BaseActivity() {

    /** Last step count handed to loadDataFor. */
    var pendingIndex: Int = -1

    /** The contacts guide is shown on the first visit of the contacts tab only. */
    private var pendingFlag = true

    private var currentTab = -1

    private var conversationFragment: ConversationFragment? = null

    private var workFragment: RevisedWorkFragment? = null

    private var contactsFragment: ContactsTabFragment? = null

    private var meFragment: MeTabFragment? = null

    private var stepDetector: StepDetector? = null

    private val disposables = CompositeDisposable()

    private val tabs: List<TextView> by lazy { listOf(mTabConversation, mTabContacts, mTabWork, mTabMine) }

    override fun getLayoutId(): Int = R.layout.home_main_activity

    override fun initData() {
        super.initData()
        mTabConversation.setOnClickListener(FirstTabClickListener(this))
        mTabContacts.setOnClickListener(GuideTabClickListener(this))
        mTabWork.setOnClickListener(SecondTabClickListener(this))
        mTabMine.setOnClickListener(ThirdTabClickListener(this))
        mTabPark.setOnClickListener(RefreshClickListener(this))
        // the office side's data set-up (profile, aliases, friends, companies, groups) for the logged-in user
        if (AccountHelper.isLoggedIn()) {
            disposables.add(Completable.fromAction(DataInitRunnable).subscribeOn(Schedulers.io()).subscribe())
        }
        showTabFor(AccountHelper.getMainOaCurrentPage())
        stepDetector = StepDetector(this, TabSelectListener(this)).also { it.register() }
        AndPermission.with(this)
                .runtime()
                .permission(Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.CAMERA)
                .onGranted(EmptyPermissionCallback)
                .onDenied(MainPermissionDeniedCallback(this))
                .start()
        openShortcut(intent)
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        openShortcut(intent)
    }

    /**
     * A shortcut opens its chat only for the user who created it.
     */
    private fun openShortcut(intent: Intent?) {
        val cid = intent?.getStringExtra(EXTRA_CID)
        if (intent == null || TextUtils.isEmpty(cid) || intent.getStringExtra(EXTRA_CURRENT_ID) != AccountHelper.getUserId()) {
            return
        }
        val type = intent.getIntExtra(EXTRA_CONVERSATION_TYPE, SessionTypeEnum.CHAT.value)
        if (type == SessionTypeEnum.GROUP_CHAT.value) {
            startActivity(ChatActivity.createGroupChatIntent(this, cid!!))
        } else {
            startActivity(ChatActivity.createSingleChatIntent(this, cid!!))
        }
    }

    fun showTabFor(index: Int) {
        val tab = if (index in 0..3) index else 0
        if (tab == currentTab) {
            return
        }
        currentTab = tab
        AccountHelper.setMainOaCurrentPage(tab)
        val transaction = supportFragmentManager.beginTransaction()
        conversationFragment?.let { transaction.hide(it) }
        workFragment?.let { transaction.hide(it) }
        contactsFragment?.let { transaction.hide(it) }
        meFragment?.let { transaction.hide(it) }
        when (tab) {
            0 -> {
                val fragment = conversationFragment ?: ConversationFragment.newInstance().also {
                    conversationFragment = it
                    transaction.add(R.id.mMainContent, it)
                }
                transaction.show(fragment)
            }
            1 -> {
                val fragment = contactsFragment ?: ContactsTabFragment().also {
                    contactsFragment = it
                    transaction.add(R.id.mMainContent, it)
                }
                transaction.show(fragment)
            }
            2 -> {
                val fragment = workFragment ?: RevisedWorkFragment().also {
                    workFragment = it
                    transaction.add(R.id.mMainContent, it)
                }
                transaction.show(fragment)
            }
            3 -> {
                val fragment = meFragment ?: MeTabFragment().also {
                    meFragment = it
                    transaction.add(R.id.mMainContent, it)
                }
                transaction.show(fragment)
            }
        }
        transaction.commitAllowingStateLoss()
        for (i in tabs.indices) {
            val color = if (i == tab) R.color.home_tab_selected else R.color.home_tab_normal
            tabs[i].setTextColor(ContextCompat.getColor(this, color))
            tabs[i].isSelected = i == tab
        }
    }

    fun isPendingFlag(): Boolean = pendingFlag

    fun setPendingFlagFor(flag: Boolean) {
        pendingFlag = flag
    }

    /**
     * Turns the park icon once; MainAnimationListener opens the park home when it stops.
     */
    fun triggerRotateAnimation() {
        val animation = RotateAnimation(0f, 360f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f)
        animation.duration = 500
        animation.setAnimationListener(MainAnimationListener(this))
        mTabPark.startAnimation(animation)
    }

    /**
     * Stores the new step count off the main thread; see StepUpdateSource.
     */
    fun loadDataFor(step: Int) {
        disposables.add(Flowable.create(StepUpdateSource(this, step), BackpressureStrategy.LATEST)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(EmptyIntegerConsumer, EmptyThrowableConsumer))
    }

    override fun onAttachFragment(fragment: Fragment?) {
        super.onAttachFragment(fragment)
        if (conversationFragment == null && fragment is ConversationFragment) {
            conversationFragment = fragment
        } else if (workFragment == null && fragment is RevisedWorkFragment) {
            workFragment = fragment
        } else if (contactsFragment == null && fragment is ContactsTabFragment) {
            contactsFragment = fragment
        } else if (meFragment == null && fragment is MeTabFragment) {
            meFragment = fragment
        }
    }

    override fun onDestroy() {
        stepDetector?.unregister()
        disposables.clear()
        super.onDestroy()
    }

    companion object {
        const val EXTRA_CID = "extra_cid"
        const val EXTRA_CURRENT_ID = "extra_current_id"
        const val EXTRA_CONVERSATION_TYPE = "extra_conversation_type"

        fun createIntent(context: Context): Intent {
            return Intent(context, MainActivity::class.java)
        }
    }
}
