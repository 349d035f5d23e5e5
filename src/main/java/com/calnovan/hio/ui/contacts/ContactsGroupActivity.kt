/*
 * Lists chat groups in two tabs: the first is filled by loadGroups(true), the second by
 * loadGroups(false). A non-zero chooseType turns the screen into a picker. initData reads the
 * extras, builds the tabs, adapter and indicator padding, registers on EventBus and loads the
 * first tab. Tab switches and every GroupEvent reload whichever tab is selected. The presenter
 * answers through showGroups, which refills displayedGroups in place because the adapter holds
 * that very list. onDestroy detaches the presenter, unregisters from EventBus and removes the
 * activity from ActivityRegistry.
 */
package com.calnovan.hio.ui.contacts

import android.view.View
import android.content.Context
import android.content.Intent
import android.support.design.widget.TabLayout
import com.calnovan.hio.common.utils.TabLayoutHelper
import android.support.v7.widget.LinearLayoutManager

import com.calnovan.hio.R
import com.calnovan.hio.common.utils.ActivityRegistry
import com.calnovan.hio.data.chat.Group
import com.calnovan.hio.event.GroupEvent
import com.calnovan.hio.widget.ContactsCommonDivider
import com.calnovan.hio.widget.TitleBar
import com.calnovan.park.base.ui.BaseActivity

import kotlinx.android.synthetic.main.contacts_activity_contacts_group.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ContactsGroupActivity : BaseActivity(), GroupsView {

    companion object {
        /**
         * Both defaults of 0 give the normal browsing mode; any other chooseType selects picker
         * mode.
         */
        fun createIntent(context: Context, chooseType: Int = 0, selectCode: Int = 0): Intent {
            return Intent(context, ContactsGroupActivity::class.java).apply {
                putExtra("chooseType", chooseType)
                putExtra("selectCode", selectCode)
            }
        }
    }

    private lateinit var groupAdapter: GroupContactsAdapter
    /**
     * 0 means browse mode, where the menu image opens ContactsNewGroupActivity; any other value
     * means picker mode, where that image starts hidden and a click on it finishes the activity.
     */
    var chooseType = 0
    var selectCode = 0

    /**
     * This same list instance is handed to the adapter, so it must be cleared and refilled, never
     * reassigned.
     */
    private val displayedGroups = ArrayList<Group>()
    /**
     * Caches of the last result for each tab, written only by showGroups.
     */
    private val mineGroups = ArrayList<Group>()
    private val otherGroups = ArrayList<Group>()

    private val mPresenter: GroupListPresenterImpl by lazy {
        GroupListPresenterImpl()
    }
    internal val presenterOf get() = mPresenter

    override fun getLayoutId(): Int {
        return R.layout.contacts_activity_contacts_group
    }

    override fun initData() {
        super.initData()
        mPresenter.attachView(this)
        // Registration here is paired with unregister in onDestroy; GroupEvent delivery starts
        // from this point.
        EventBus.getDefault().register(this)

        chooseType = intent.getIntExtra("chooseType", 0)
        selectCode = intent.getIntExtra("selectCode", 0)
        if (chooseType != 0) {
            // 保存activity堆栈里的activity
            ActivityRegistry.getInstance().addActivity(this)
            mTitleBar.setMenuImageVisible(false)
        } else {
            mTitleBar.setMenuImageVisible(true)
        }

        // The Group array needs at least two entries: index 0 names the first tab and index 1 the
        // second.
        val groupArray = resources.getStringArray(R.array.Group)
        tabGroupContacts.apply {
            addTab(newTab().setText(groupArray[0]))
            addTab(newTab().setText(groupArray[1]))
            getTabAt(0)!!.setText(groupArray[0])
            getTabAt(1)!!.setText(groupArray[1])
        }

        groupContactsRecyclerView.layoutManager = LinearLayoutManager(this)
        groupAdapter = GroupContactsAdapter(displayedGroups)
        groupContactsRecyclerView.adapter = groupAdapter
        groupContactsRecyclerView.addItemDecoration(ContactsCommonDivider(this, 65))

        // Posting defers the padding until the TabLayout has been laid out and its tab views
        // exist; 0 dp is passed for both tabs.
        tabGroupContacts.post {
            trySetupIndicator(tabGroupContacts, 0, 0)
            trySetupIndicator(tabGroupContacts, 1, 0)
        }

        initListener()
        mPresenter.loadGroups(true)

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageCountEvent(event: GroupEvent) {
        // With no selected tab the position is -1, which matches neither case, so nothing reloads.
        val selectedTabPosition = tabGroupContacts.selectedTabPosition
        when (selectedTabPosition) {
            0 -> mPresenter.loadGroups(true)
            1 -> mPresenter.loadGroups(false)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        mPresenter.detachView()
        EventBus.getDefault().unregister(this)
        ActivityRegistry.getInstance().removeActivity(this)
    }

    private fun initListener() {
        groupAdapter.setOnGroupClickListener(GroupForwardClickListener(this))

        mTitleBar.setMenuImageListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // In browse mode this opens the new-group screen; otherwise it finishes the
                // activity.
                if (chooseType == 0) {
                    val intent = Intent(this@ContactsGroupActivity, ContactsNewGroupActivity::class.java)
                    startActivity(intent)
                } else {
                    finish()
                }
            }
        })

        tabGroupContacts.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                val position = tab.position
                // In browse mode, tab 0 shows both menu images and tab 1 hides both. Picker mode
                // leaves them as initData set them, and every tab change reloads that tab's
                // groups.
                when (position) {
                    0 -> {
                        if (chooseType == 0) {
                            mTitleBar.setMenuImageVisible(true)
                            mTitleBar.setMenuImageTwoVisible(true)
                        }
                        mPresenter.loadGroups(true)
                    }
                    1 -> {
                        if (chooseType == 0) {
                            mTitleBar.setMenuImageVisible(false)
                            mTitleBar.setMenuImageTwoVisible(false)
                        }
                        mPresenter.loadGroups(false)
                    }
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {

            }

            override fun onTabReselected(tab: TabLayout.Tab) {

            }
        })
        // The second menu image opens NearbyGroupActivity whatever chooseType is.
        mTitleBar.setMenuTwoImageListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                val intent = Intent(this@ContactsGroupActivity, NearbyGroupActivity::class.java)
                startActivity(intent)
            }
        })
    }


    override fun showMessage(message: String) {
        showToast2(message)
    }


    /**
     * Either branch replaces only its own cache and then refills the shown list. For example,
     * mine=false with 3 groups leaves otherGroups and displayedGroups holding those 3 while
     * mineGroups keeps its previous content; the whole list is then redrawn.
     */
    override fun showGroups(groupList: List<Group>, mine: Boolean) {
        if (mine) {
            displayedGroups.clear()
            mineGroups.clear()
            mineGroups.addAll(groupList)
            displayedGroups.addAll(mineGroups)
            groupAdapter.notifyDataSetChanged()
        } else {
            if (!mine) {
                displayedGroups.clear()
                otherGroups.clear()
                otherGroups.addAll(groupList)
                displayedGroups.addAll(otherGroups)
                groupAdapter.notifyDataSetChanged()
            }
        }
    }

    /** Fits the tab's indicator to its text, with the given side padding in dp. */
    private fun trySetupIndicator(tabLayout: TabLayout, index: Int, padding: Int) {
        // The index only gates the call: setTabPadding receives the whole layout and the padding,
        // not the index, so the calls for 0 and 1 pass identical arguments.
        if (index < tabLayout.tabCount) {
            TabLayoutHelper.setTabPadding(tabLayout, this, padding.toFloat())
        }
    }
}
