/*
 * Drives a screen for adding an outside contact or editing that contact's business card, where all
 * field values pass through an EditBusinessCardOutsideContactPresenter. initData reads the extras
 * written by createIntent and attaches the presenter. It then fills the fields and sets one
 * listener object per control, each built with this activity. With edit type 2, the presenter
 * loads the card and calls back into showCompanyInfo. The presenter reads the form back through
 * the trimmed getters, and the users list is shared by showUsers, showCompanyInfo,
 * getDeletedShareIds and getUserMIds. EventBus registration and the RLMTempUserHelper reset happen
 * in initData and are undone or repeated in onDestroy.
 */
package com.calnovan.hio.ui.contacts

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.View

import com.calnovan.hio.R
import com.calnovan.hio.data.dto.UpdateWorkInfoDTO
import com.calnovan.hio.data.entity.ContactsCompany
import com.calnovan.hio.data.local.RLMTempUserHelper
import com.calnovan.hio.data.user.MyCompanyInfo
import com.calnovan.hio.data.user.User
import com.calnovan.hio.event.OrgStructureEvent
import com.calnovan.hio.widget.dialog.DialogSelectListFragment
import com.calnovan.hio.widget.dialog.DialogSingleSelectFragment
import com.calnovan.park.base.ui.BaseActivity
import kotlinx.android.synthetic.main.contacts_activity_add_new_contact.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class EditBusinessCardOutsideContactActivity : BaseActivity(), EditBusinessCardOutsideContactView {

    companion object IntentFactory {

        /**
         * Writes every extra under the keys that initData reads back, and null arguments are
         * stored as null. Callers must supply contactsCompany, because initData casts that extra
         * to a non-null type.
         */
        fun createIntent(
            context: Context,
            editType: Int,
            contactsCompany: ContactsCompany? = null,
            name: String? = null,
            mobile: String? = null,
            companyInfo: MyCompanyInfo? = null
        ): Intent {
            val intent = Intent(context, EditBusinessCardOutsideContactActivity::class.java)
            intent.putExtra("CONTACTS_OUTSIDE_EDIT_TYPE", editType)
            intent.putExtra("contactsCompany", contactsCompany)
            intent.putExtra("name", name)
            intent.putExtra("mobile", mobile)
            intent.putExtra("myCompanyInfo", companyInfo)
            return intent
        }
    }

    /**
     * The presenter is created on first use, and presenterOf and presenter both return this same
     * instance to the listener classes in this package.
     */
    private val mPresenter by lazy { EditBusinessCardOutsideContactPresenter() }
    internal val presenterOf get() = mPresenter
    internal val presenter get() = mPresenter

    private lateinit var contactsItem: ContactsCompany
    var companyInfo: MyCompanyInfo? = null
    /**
     * Holds the share recipients. showUsers replaces its contents, showCompanyInfo appends to it,
     * and the share getters read it.
     */
    var users: MutableList<User> = mutableListOf()
    var editType: Int = 1 //默认添加外部联系人,2:编辑外部名片用户

    var contactsId: Long = 0

    override fun getLayoutId(): Int {
        return R.layout.contacts_activity_add_new_contact
    }

    /**
     * Clears and refills the existing list instead of assigning a new one, so any reference
     * already taken to users stays current.
     */
    override fun showUsers(map: MutableList<User>) {
        users.clear()
        users.addAll(map)
    }

    override fun initData() {
        super.initData()
        mPresenter.attachView(this)
        EventBus.getDefault().register(this)
        // Throws if the contactsCompany extra is absent, because the cast is to a non-null type.
        contactsItem =
            intent.getSerializableExtra("contactsCompany") as ContactsCompany

        // A missing extra falls back to 1, the add mode.
        editType = intent.getIntExtra("CONTACTS_OUTSIDE_EDIT_TYPE", 1)
        inputName = intent.getStringExtra("name")
        mobile = intent.getStringExtra("mobile")
        companyInfo = intent.getSerializableExtra("myCompanyInfo") as MyCompanyInfo?
        initViews2()
        setListeners()
        RLMTempUserHelper.getInstance().clearAll()

    }

    override fun showLoading() {
        showLoadingDialog()
    }

    /**
     * Only dismisses the loading dialog and reloads no data.
     */
    override fun reload() {
        dismissLoading2()
    }

    override fun showMessage(message: String?) {
        showToast2(message!!)
    }

    override fun showErrorMessage(message: String?) {
        message?.run {
            showToast2(message)
        }
    }

    /**
     * Shows the message when there is one and then always closes the screen; updateUser is not
     * used.
     */
    override fun onUpdateSuccess(message: String?, updateUser: UpdateWorkInfoDTO?) {
        message?.run {
            showToast2(message)
        }
        finish()
    }

    override fun close() {
        finish()
    }

    /**
     * Reverses the setup in initData: it detaches the presenter, clears the temporary user store
     * again and unregisters from EventBus.
     */
    override fun onDestroy() {
        super.onDestroy()
        mPresenter.detachView()
        RLMTempUserHelper.getInstance().clearAll()
        EventBus.getDefault().unregister(this)
    }


    /**
     * Runs on the main thread and reacts only to REFRESH events, by asking the presenter to
     * refresh.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageCountEvent(event: OrgStructureEvent) {
        if (event.type == OrgStructureEvent.EventType.REFRESH) {
            mPresenter.refresh()
        }
    }


    override fun showCompanyInfo(myCompanyInfo: MyCompanyInfo?) {
        companyInfo = myCompanyInfo
        editTextName.setText(companyInfo?.name)
        editTextPhone.setText(companyInfo?.mobile)
        // The phone field stops taking typed input once a card is loaded, and changes go through
        // MobileLockClickListener instead.
        editTextPhone.isFocusable = false
        editTextPhone.isFocusableInTouchMode = false
        editTextPhone.setOnClickListener(MobileLockClickListener(this))
        editTextCompany.setText(companyInfo?.companyName)

        // Only the first position is shown, and a null or empty list leaves the field as it was.
        myCompanyInfo?.positions?.let {
            if (it.isNotEmpty()) {
                editTextPositation.setText(it.first().positionName)
            }
        }

        editTexEmail.setText(companyInfo?.email)
        editTexAddress.setText(companyInfo?.address)
        tvTag.text = companyInfo?.label
        editTexNotes.setText(companyInfo?.remark)
        // Appends one User per share, built from sid and imUserId, without clearing the list.
        // Loading twice therefore repeats entries.
        companyInfo?.shares?.forEach {
            users.add(User(it.sid, it.imUserId))
        }
    }

    private var inputName: String? = null
    private var mobile: String? = null
    /**
     * The prefilled name and mobile are applied only when non-empty, so null or "" keeps the
     * layout's text. Edit type 1 hides delete, type 2 shows it, hides the contact picker and
     * starts the card load, and any other value changes neither.
     */
    private fun initViews2() {
        if (!TextUtils.isEmpty(inputName)) {
            editTextName.setText(inputName)
        }
        if (!TextUtils.isEmpty(mobile)) {
            editTextPhone.setText(mobile)
        }

        when (editType) {
            1 -> {//隐藏删除按钮
                tvDeleteOutsideContacts.visibility = View.GONE
            }
            2 -> {
                mTitleBar.setTitleText(resources.getString(R.string.contacts_edit_outside_business_card))
                //显示删除按钮
                tvDeleteOutsideContacts.visibility = View.VISIBLE
                imageSelectContacts.visibility = View.GONE
                // If no companyInfo extra was passed, all three arguments are null.
                mPresenter.loadCompanyInfo(
                    companyInfo?.tendId, companyInfo?.mobile, companyInfo?.mId
                )
            }
        }

    }

    val requestCode = 1000

    private fun setListeners() {
        imageSelectContacts.setOnClickListener(EditCardContactsClickListener(this))
        rlShareScope.setOnClickListener(OrgSelectClickListener2(this))
        rlAddTagContainer.setOnClickListener(EditBusinessCardClickListener(this))
        tvDeleteOutsideContacts.setOnClickListener(FindByMemberView(this))
        mTitleBar.setBackListener(EditBusinessCardBackListener(this))
        mTitleBar.setMenuTextListener(EditBusinessCardSubmitListener(this))
        // A view holds only one click listener, so DeleteContactClickListener is set last and is
        // the one kept.
        tvDeleteOutsideContacts.setOnClickListener(DeleteContactClickListener(this))
    }


    /**
     * indexOfFirst returns -1 when the current tag text matches no entry, for example while no tag
     * is chosen. That -1 is passed on as the selected index.
     */
    fun openTagSelector() {
        val datas = mPresenter.getTags()
        val selectedText = tvTag.text
        var selectedIndex = datas.indexOfFirst { it == selectedText }
        DialogSelectListFragment.createInstance().setTitle(
            resources.getString(
                R.string.contacts_select_tag
            )
        ).setDatas(datas, selectedIndex).setOnDialogListItemClickListener(
            TagSelectListener(this, datas)
        ).show(supportFragmentManager, "")
    }

    /**
     * Only result code 71 fills the name and phone from the returned extras; requestCode is not
     * checked. A null data intent sets both fields to empty text.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (resultCode == 71) {
            val name = data?.getStringExtra("name")
            val mobile = data?.getStringExtra("mobile")
            editTextName.setText(name)
            editTextPhone.setText(mobile)
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * This getter and the others below return the field text with surrounding whitespace trimmed,
     * so input made only of spaces comes back as "".
     */
    override fun getInputName(): String {
        return editTextName.text.toString().trim()
    }

    override fun getPhone(): String {
        return editTextPhone.text.toString().trim()
    }

    override fun getCompany(): String {
        return editTextCompany.text.toString().trim()
    }

    override fun getTag(): String {
        return tvTag.text.toString().trim()
    }

    override fun getPosition(): String {
        return editTextPositation.text.toString().trim()
    }

    override fun getEmail(): String {
        return editTexEmail.text.toString().trim()
    }

    override fun getNotes(): String {
        return editTexNotes.text.toString().trim()
    }
    /**
     * Any share whose sid no longer appears among the users' non-empty uids is flagged deleted,
     * and the flag is never cleared. Then esIds of all flagged shares are returned, with null
     * esIds as "". Example: shares a and b with users [a] returns [esId of b]. Null companyInfo or
     * shares returns null.
     */
    override fun getDeletedShareIds(): List<String>? {
        val shares = companyInfo?.shares
        val ids = users.filterNot { it.uid.isNullOrEmpty() }.map { it.uid }
        shares?.forEach {
            if (!ids.contains(it.sid)) {
                it.deleteState = true
            }
        }
        return shares?.filter { it.deleteState }?.map {
            it.esId.orEmpty()
        }
    }

    /**
     * Users whose mId is null or empty are skipped, so the list can be shorter than users.
     */
    override fun getUserMIds(): List<String> {
        return users.filterNot { it.mId.isNullOrEmpty() }.map { it.mId!! }
    }

    override fun getAddress(): String {
        return editTexAddress.text.toString().trim()
    }

    /**
     * Back does not leave the screen straight away; FinishOnConfirmListener decides after the user
     * answers the dialog.
     */
    override fun onBackPressed() {
        DialogSingleSelectFragment.createInstance().setTitle(
            resources.getString(R.string.contacts_exit_save_tips)
        ).setContent(
            resources.getString(R.string.contacts_exit)
        ).setOnConfirmItemClickListener(
            FinishOnConfirmListener(this)
        ).show(supportFragmentManager, "")
    }

    /**
     * Read-only view of the contact from the intent, for the listener classes.
     */
    internal val contactsCompany: ContactsCompany get() = contactsItem
}
