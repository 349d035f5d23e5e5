/*
 * Shows the phone contacts in an indexed list and, depending on the "chooseType" extra, either
 * opens a contact's card or invite page, returns one picked contact to the caller, or lets the
 * user tick several contacts. initData reads the launch extras, builds the list, requests contact
 * and storage permissions, then sets up the title bar. Data comes back through the ContactsView2
 * callbacks showContacts and showStaffData, which refill the one contactList that the adapter,
 * decoration and index bar all read. A picked contact goes back to the caller as "name" and
 * "mobile" extras under result code 71.
 */
package com.calnovan.hio.ui.contacts

import android.Manifest.permission
import android.content.Context
import android.content.Intent
import android.support.v7.widget.LinearLayoutManager
import android.text.TextUtils
import android.view.View
import android.view.ViewStub
import com.calnovan.hio.R
import com.calnovan.hio.common.utils.ActivityRegistry
import com.calnovan.hio.common.utils.PhoneValidator
import com.calnovan.hio.data.entity.ContactsBean
import com.calnovan.hio.data.org.StaffData
import com.calnovan.hio.data.user.MyInfoDTO
import com.calnovan.hio.widget.indexlib.SuspensionDecoration
import com.calnovan.park.base.ui.BaseActivity
import com.yanzhenjie.permission.AndPermission
import kotlinx.android.synthetic.main.contacts_activity_contacts_phone.*

class ContactsPhoneActivity : BaseActivity(), ContactsView2 {
    private lateinit var mDecoration: SuspensionDecoration
    private lateinit var contactsAdapter: ContactsPhoneAdapter
    // Set by showContacts and showStaffData; onResume reloads only once this is true, so it never
    // starts the first load.
    private var dataLoaded: Boolean = false
    // This one list instance is handed to the adapter, the decoration and the index bar, so
    // showContacts refills it in place instead of replacing it.
    val contactList = ArrayList<ContactsBean>()
    private val mPresenter: ContactsPresenter5 by lazy { ContactsPresenter5() }
    internal val presenterFor get() = mPresenter
    // These defaults are overwritten from the intent extras in initData.
    var idType = 2
    var chooseType = 0
    var maxNumber = 1
    private var selectBottomView: View? = null


    private fun initBottomViewListeners() {
        textComfirm.setOnClickListener(PhoneSelectConfirmListener(this))
        rlPrivewSelected.setOnClickListener(OpenOrgPreviewListener(this))
    }

    var selectCode = 0


    private fun initRecyclerView() {
        val linearLayoutManager = LinearLayoutManager(this)
        mPhoneContactsRcyclerView.layoutManager = linearLayoutManager
        contactsAdapter = ContactsPhoneAdapter(contactList)
        // The adapter's mode comes from chooseType, so initData must read that extra before this
        // runs.
        contactsAdapter.mode = chooseType
        contactsAdapter.listener = ItemCallback()
        mPhoneContactsRcyclerView.adapter = contactsAdapter
        mDecoration = SuspensionDecoration(this, contactList)
        mPhoneContactsRcyclerView.addItemDecoration(mDecoration)
        indexBar
                .setmPressedShowTextView(tvSideBarHint)
                .setNeedRealIndex(false)
                .setmLayoutManager(linearLayoutManager)
    }

    private fun initTitleBar() {
        when (chooseType) {
            0 -> {
                mTitleBar.setMenuImageVisible(false)
            }
            1 -> {
                mTitleBar.setMenuImageVisible(true)
                mTitleBar.setMenuImageRes(R.drawable.ic_action_close)
            }
            // Only modes 2 and 3 get the selection bottom bar; mode 3 also hides the second menu
            // image.
            2, 3 -> {
                mTitleBar.setMenuImageVisible(true)
                if (chooseType == 3) {
                    mTitleBar.setMenuImageTwoVisible(false)
                }
                mTitleBar.setMenuImageRes(R.drawable.ic_action_close)
                // The bottom bar lives in a ViewStub, so its views such as textComfirm exist only
                // after this inflate; the listeners must be attached afterwards. In other modes
                // selectBottomView stays null.
                selectBottomView = (findViewById(R.id.rlSelectMemeberBottomView) as ViewStub).inflate()
                initBottomViewListeners()
            }
        }
        // Both menu listeners are set in every mode, even when the images are hidden.
        mTitleBar.setMenuImageListener(ContactsPhoneBackClickListener(this))
        mTitleBar.setMenuTwoImageListener(ContactsPhoneSearchClickListener(this))
    }

    override fun initData() {
        super.initData()
        mPresenter.attachView(this)
        maxNumber = intent.getIntExtra("maxNumber", 1)
        selectCode = intent.getIntExtra("selectCode", 0)

        idType = intent.getIntExtra("idType", 2)
        chooseType = intent.getIntExtra("chooseType", 0)
        // Only the selection modes register with ActivityRegistry; onDestroy unregisters in every
        // mode.
        if (chooseType != 0) {
            ActivityRegistry.instance.register(this)
        }
        // The adapter and decoration are lateinit and are used by showContacts, so they are built
        // before the permission request and before any data can arrive.
        initRecyclerView()
        requestContactPermissions(
                permission.READ_CONTACTS,
                permission.WRITE_EXTERNAL_STORAGE,
                permission.READ_EXTERNAL_STORAGE)
        initTitleBar()

    }

    override fun showContacts(contacts: List<ContactsBean>) {
        dataLoaded = true
        contactList.clear()
        contactList.addAll(contacts)
        contactsAdapter.notifyDataSetChanged()
        indexBar
                .setmSourceDatas(contactList)
                .invalidate()
        mDecoration.setmDatas(contactList)
    }

    override fun hideLoading() {
        dismissLoading2()
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Forwards a 71 result from a started screen with the same name and mobile extras, so a
        // chain of screens closes back to the first caller.
        if (resultCode == 71) {
            var name = data?.getStringExtra("name")

            var mobile = data?.getStringExtra("mobile")

            val intent = Intent()
            intent.putExtra("name", name)
            intent.putExtra("mobile", mobile)
            setResult(71, intent)
            finish()
        }
    }


    override fun onDestroy() {
        super.onDestroy()
        mPresenter.detachView()
        ActivityRegistry.instance.unregister(this)
    }

    override fun onResume() {
        super.onResume()
        if (dataLoaded) {
            // Modes 1 and 2 reload staff state and modes 0 and 4 reload phone contacts. Mode 3
            // reloads nothing, so its locally tracked ticks survive a resume.
            when (chooseType) {
                1,
                2 -> {
                    mPresenter.loadStaffResult(idType)
                }
                0,
                4 -> {
                    mPresenter.loadPhoneContacts(chooseType, idType)
                }
            }

        }
    }

    override fun getLayoutId() = R.layout.contacts_activity_contacts_phone

    private fun requestContactPermissions(vararg permissions: String) {
        // The granted and denied callbacks each receive this activity.
        AndPermission.with(this)
                .runtime()
                .permission(*permissions)
                .onGranted(ContactsPhonePermissionGranted<List<String>>(this))
                .onDenied(ContactsPhonePermissionDenied<List<String>>(this))
                .start()
    }


    inner class ItemCallback : ContactsPhoneAdapter.ContactsPhoneListener {
        override fun onAddFriend(contactsBean: ContactsBean, position: Int) {
            val intent = Intent()
            intent.putExtra("name", contactsBean.name)
            intent.putExtra("mobile", contactsBean.phonenumber)
            setResult(71, intent)
            finish()
        }

        override fun onAvatarClick(contactsBean: ContactsBean, position: Int) {
            startActivity(ContactsInviteActivity.createIntent(
                    this@ContactsPhoneActivity, contactsBean.phonenumber, contactsBean.userId))
        }

        override fun onItemClick(contactsBean: ContactsBean, position: Int) {
            // Only isFriend == 1 opens the business card; any other value opens the invite page.
            if (contactsBean.isFriend == 1) {
                startActivity(BusinessCardActivity.createIntent(
                        this@ContactsPhoneActivity,
                        MyInfoDTO(contactsBean.phonenumber, contactsBean.imId),
                        contactsBean.name))
            } else {
                startActivity(ContactsInviteActivity.createIntent(
                        this@ContactsPhoneActivity, contactsBean.phonenumber,
                        contactsBean.userId))

            }

        }

        override fun onItemLongClick(contactsBean: ContactsBean, position: Int) {

        }

        override fun onCheckChanged(isChecked: Boolean, contactsBean: ContactsBean, position: Int) {
            when (chooseType) {
                2 -> {
                    // In mode 2 the check change and maxNumber are passed to the presenter instead
                    // of being stored here.
                    mPresenter.setStaffChecked3(isChecked, contactsBean, idType, chooseType, maxNumber)
                }

                3 -> {
                    // In mode 3 ticks are kept only in the list: 2 means checked, 1 unchecked. The
                    // count is recomputed over the whole list, so three beans at state 2 show 3.
                    contactList[position].checkState = if (isChecked) 2 else 1
                    contactsAdapter.notifyItemChanged(position)
                    val selectList = contactList.filter { it.checkState == 2 }
                    tvSelectedNumbers.text = resources.getString(R.string.contacts_select_numbers, selectList.size)
                }
            }
        }
    }

    // Recomputes every row's state from the staff data, then redraws the whole list.
    private fun markCheckedStates(data: StaffData) {
        // Clears previous ticks first so a number missing from checkedUserList ends unchecked.
        contactList.filter { it.checkState == 2 }.forEach { it.checkState = 1 }
        contactList.forEach { bean ->
            val phonenumber = bean.phonenumber
            // A number found in currentUserList becomes 3, the state that also marks unusable
            // numbers.
            for (user in data.currentUserList) {
                if (phonenumber == user.mobile) {
                    bean.checkState = 3
                    break
                }
            }
            // This runs after the current-user check, so a number in both lists ends at 2.
            for (user in data.checkedUserList) {
                if (phonenumber == user.mobile) {
                    bean.checkState = 2
                    break
                }
            }
            // Runs last and overrides both matches. A number that is empty or fails PhoneValidator
            // is always 3, even if it is in checkedUserList. Because `or` does not short-circuit,
            // isMobileValid is also called for an empty number.
            if (TextUtils.isEmpty(bean.phonenumber) or (!PhoneValidator.isMobileValid(bean.phonenumber))) {
                bean.checkState = 3
            }
        }
        contactsAdapter.notifyDataSetChanged()
    }

    override fun showError(message: String) {
        showToast2(message)
    }

    override fun showStaffData(data: StaffData) {
        dataLoaded = true
        // The count label exists only when the bottom bar was inflated, in modes 2 and 3. It shows
        // the server's currentCount, not a count of ticked rows.
        if (selectBottomView != null) {
            tvSelectedNumbers.text = resources.getString(R.string.contacts_select_numbers, data.currentCount)
        }
        markCheckedStates(data)
    }

    companion object IntentFactory {

        /**
         * 打开加好友,查看通讯录,我的通讯录（管理）
         */
        fun buildIntent(contacts: Context, idType: Int,
                        chooseType: Int, maxNumber: Int = 1, selectCode: Int = 0): Intent {
            // Any argument left out falls back to the defaults: maxNumber 1 and selectCode 0.
            val intent = Intent(contacts, ContactsPhoneActivity::class.java)
            intent.putExtra("maxNumber", maxNumber)
            intent.putExtra("idType", idType)
            intent.putExtra("chooseType", chooseType)
            intent.putExtra("selectCode", selectCode)
            return intent
        }


        /**
         * 打开选择人员,单选
         */
        fun buildSelectIntent(contacts: Context): Intent {
            // Sets only chooseType 3, so initData uses its defaults: idType 2, maxNumber 1,
            // selectCode 0.
            val intent = Intent(contacts, ContactsPhoneActivity::class.java)
            intent.putExtra("chooseType", 3)
            return intent
        }

    }

}
