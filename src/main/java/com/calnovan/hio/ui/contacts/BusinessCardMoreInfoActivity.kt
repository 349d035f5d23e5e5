/*
 * Shows the extra-info panel of a contact's business card and adapts its rows to the relation
 * between the current user and that contact. initData reads the relation type, the contact's user
 * data and company data from the intent extras. It then lays out the rows for that relation, wires
 * the click handlers and asks the presenter for the user's own companies. When the presenter
 * answers, showCompanies narrows which edit and add rows stay visible. The mobileTypes list is
 * filled during layout, later trimmed or rewritten by presenter callbacks and EventBus messages,
 * and its first entry is read by startCompanyAction.
 */
package com.calnovan.hio.ui.contacts

import android.content.Context
import android.content.Intent
import android.view.View
import com.calnovan.hio.R
import com.calnovan.hio.data.entity.ContactsCompany
import com.calnovan.hio.data.entity.MobileType
import com.calnovan.hio.data.org.OrgPath
import com.calnovan.hio.data.user.MyCompanyInfo
import com.calnovan.hio.data.user.MyInfoData
import com.calnovan.hio.event.ChatEvent
import com.calnovan.hio.widget.dialog.DialogSelectListFragment
import com.calnovan.park.base.ui.BaseActivity
import com.calnovan.park.base.utils.AccountHelper
import com.yanzhenjie.permission.AndPermission
import kotlinx.android.synthetic.main.contacts_business_card_more_info_activity.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Serves as the ContactsCompanyView of BusinessCardPresenter, which reports back through the show
 * and hide methods below; the helper listener classes call its internal members.
 */
class BusinessCardMoreInfoActivity : BaseActivity(), ContactsCompanyView {

    /**
     * Created on first use, which is the attachView call in initData.
     */
    private val mPresenter: BusinessCardPresenter by lazy { BusinessCardPresenter() }
    /**
     * Both internal getters return the same lazily created presenter instance.
     */
    internal val presenterOf get() = mPresenter
    internal val presenter get() = mPresenter

    /**
     * Mirrors only the latest result given to showCompanies, because each call clears it before
     * refilling.
     */
    private var contactsCompanies = mutableListOf<ContactsCompany>()

    /**
     * A null value or an unlisted relation string skips both relation layouts, leaving those rows
     * as the layout file defines them.
     */
    private var relationType: String? = null

    var myInfo: MyInfoData? = null

    private var myCompanyInfo: MyCompanyInfo? = null

    // Mobile numbers offered for "add to contacts": type 0 is the personal mobile, type 1 the company mobile
    var mobileTypes: MutableList<MobileType> = mutableListOf()

    companion object {
        // These extra keys must match the ones initData reads, and both data objects are read back
        // with getSerializableExtra.
        fun createIntent(context: Context, myCompanyInfo: MyCompanyInfo?, myInfo: MyInfoData?, relationType: String?): Intent {
            val intent = Intent(context, BusinessCardMoreInfoActivity::class.java)
            intent.putExtra("myInfo", myInfo)
            intent.putExtra("myCompanyInfo", myCompanyInfo)
            intent.putExtra("relationType", relationType)
            return intent
        }

        // Lets code outside the activity start a permission request; it simply forwards to
        // requestPermissions.
        fun requestPermissionsFrom(activity: BusinessCardMoreInfoActivity, actionType: String?, vararg permissions: String) =
                activity.requestPermissions(actionType, *permissions)
    }

    override fun initData() {
        super.initData()
        mPresenter.attachView(this)
        EventBus.getDefault().register(this)

        // The cast of myInfo throws if the extra holds another type, while the safe cast below
        // yields null for myCompanyInfo instead.
        relationType = intent.getStringExtra("relationType")
        myInfo = intent.getSerializableExtra("myInfo") as MyInfoData?
        myCompanyInfo = intent.getSerializableExtra("myCompanyInfo") as? MyCompanyInfo

        // Relation rows are laid out before the company request, so showCompanies can then hide or
        // reveal rows on top of that layout; this step also first fills mobileTypes.
        updateRelationViews()
        isWindowTranslucent()
        mPresenter.loadMyCompanies()
    }

    /**
     * Balances initData; without unregistering, EventBus would keep delivering events to a
     * destroyed activity and keep it referenced.
     */
    override fun onDestroy() {
        super.onDestroy()
        mPresenter.detachView()
        EventBus.getDefault().unregister(this)
    }

    override fun getLayoutId(): Int {
        return R.layout.contacts_business_card_more_info_activity
    }

    /**
     * MAIN thread mode runs these view updates on the UI thread, whatever thread posted the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: ChatEvent) {
        when (event.type) {
            "ALIAS_NAME_UPDATE" -> {
                tvNoteName.text = event.extra
                // The alias is also stored in myInfo so startCompanyAction uses the new name
                // without reloading.
                this.myInfo?.aliasName = event.extra
            }
            "UPDATE_BUSINESS" -> {
                // A null extra is ignored, and only existing company entries are rewritten; if
                // there are none, no entry is added.
                event.extra?.let { mobile ->
                    // The company number was edited: refresh the company mobile entries
                    if (this.mobileTypes.any { it.mobileType == 1 }) {
                        this.mobileTypes.filter { it.mobileType == 1 }.forEach {
                            it.mobile = mobile
                        }
                    }
                }
            }
            "DELETE_OUTSIDE" -> finish()
        }
    }

    override fun showLoading() {
        showLoading2()
    }

    override fun hideLoading() {
        dismissLoading2()
    }

    override fun showError(message: String) {
        showToast2(message)
    }

    /**
     * Switches the panel to the non-friend state: add-friend replaces delete, personal mobile
     * entries are dropped from mobileTypes, and DELETE_FRIEND is posted for other subscribers.
     */
    override fun showTitle(requestType: String?) {
        requestType?.let { showToast2(it) }
        addToFriends.visibility = View.VISIBLE
        deleteFromContacts.visibility = View.GONE
        mobileTypes.removeAll { it.mobileType == 0 }
        EventBus.getDefault().post(ChatEvent("DELETE_FRIEND", null, 0))
    }

    /**
     * Despite its name, this only wires every click handler; each listener receives this activity
     * and calls back into its internal members.
     */
    private fun isWindowTranslucent() {
        changeNoteName.setOnClickListener(EditNoteNameClickListener2(this))
        switchStar.setOnClickListener(BusinessCardStarClickListener(this))
        shareMobile.setOnClickListener(BusinessCardShareMobileClickListener(this))
        rlAddOurTeam.setOnClickListener(BusinessCardAddTeamListener(this))
        rlAddOutsideContacts.setOnClickListener(BusinessCardAddOutsideListener(this))
        rlEditOutSideInfo.setOnClickListener(AddOutsideContactClickListener(this))
        rlEditColleagueInfo.setOnClickListener(OwnerCompanyClickListener(this))
        addToContacts.setOnClickListener(BusinessCardMobileSelector(this))
        addToFriends.setOnClickListener(BusinessCardInviteClickListener(this))
        deleteFromContacts.setOnClickListener(BusinessCardDeleteListener(this))
    }

    /**
     * With a null myInfo both switches end up unchecked, because a null flag never equals 1.
     */
    private fun updateRelationViews() {
        when (this.relationType) {
            "RELATION_FRIEND" -> showFriendRelationViews()

            "RELATION_OUTSIDE",
            "RELATION_OUT_FRIEND",
            "RELATION_COLL_FRIEND",
            "RELATION_COLLEAGUE" -> showOtherRelationViews()
        }

        switchStar.isChecked = this.myInfo?.starFlag == 1
        shareMobile.isChecked = this.myInfo?.sharePhone == 1
        tvNoteName.text = this.myInfo?.aliasName
    }

    private fun showFriendRelationViews() {
        shareMobile.visibility = View.VISIBLE
        shareDivider.visibility = View.VISIBLE

        rlAddOurTeam.visibility = View.VISIBLE
        joinCompanyDivider.visibility = View.VISIBLE
        rlAddOutsideContacts.visibility = View.VISIBLE

        rlEditOutSideInfo.visibility = View.GONE
        rlEditColleagueInfo.visibility = View.GONE

        addToFriends.visibility = View.GONE
        deleteFromContacts.visibility = View.VISIBLE

        // The personal mobile is offered only when the contact shares it with the user; if the
        // flag is 1 but the mobile is null, the button still shows while no entry is added.
        val ftoMeSharePhone = this.myInfo?.ftoMeSharePhone

        if (ftoMeSharePhone == 1) {
            this.myInfo?.mobile?.let {
                this.mobileTypes.add(MobileType(it, 0))
            }
            addToContacts.visibility = View.VISIBLE
        } else {
            addToContacts.visibility = View.GONE
        }
    }

    /**
     * The company mobile is added before any personal one. For a shared RELATION_OUT_FRIEND
     * contact the list becomes company then personal, so startCompanyAction uses the company
     * number.
     */
    private fun showOtherRelationViews() {
        shareDivider.visibility = View.GONE

        rlAddOurTeam.visibility = View.GONE
        joinCompanyDivider.visibility = View.GONE
        rlAddOutsideContacts.visibility = View.GONE
        myCompanyInfo?.mobile?.let {
            mobileTypes.add(MobileType(it, 1))
        }

        // Outside and colleague relations are not friends yet: they get add-friend and lose the
        // share switch.
        if (relationType == "RELATION_OUTSIDE" || relationType == "RELATION_COLLEAGUE") {
            shareMobile.visibility = View.GONE
            addToFriends.visibility = View.VISIBLE
            deleteFromContacts.visibility = View.GONE
        } else {
            shareMobile.visibility = View.VISIBLE
            addToFriends.visibility = View.GONE
            deleteFromContacts.visibility = View.VISIBLE
            val ftoMeSharePhone = this.myInfo?.ftoMeSharePhone
            if (ftoMeSharePhone != null && ftoMeSharePhone == 1) {
                this.myInfo?.mobile?.let {
                    this.mobileTypes.add(MobileType(it, 0))
                }
            }
        }

        // Colleague relations get the colleague edit row, while outside ones get the outside edit
        // row.
        if (relationType == "RELATION_COLL_FRIEND" || relationType == "RELATION_COLLEAGUE") {
            rlEditOutSideInfo.visibility = View.GONE
            rlEditColleagueInfo.visibility = View.VISIBLE
        } else {
            rlEditOutSideInfo.visibility = View.VISIBLE
            rlEditColleagueInfo.visibility = View.GONE
        }
    }

    /**
     * On failure the switch is flipped back. For example, if the user turns the star on (showValue
     * true) and the request fails, the switch returns to unchecked. On success STAR_STATE_UPDATE
     * carries 1 or 0.
     */
    override fun showSetResult(isSuccess: Boolean, showValue: Boolean, error: String?) {
        if (isSuccess) {
            error?.let { showToast2(it) }
            EventBus.getDefault().post(ChatEvent("STAR_STATE_UPDATE", null, if (showValue) 1 else 0))
        } else {
            switchStar.isChecked = !showValue
            error?.let { showToast2(it) }
        }
    }

    /**
     * Rolls back the share switch on failure, in the same way showSetResult does for the star.
     */
    override fun showResult(isSuccess: Boolean, showValue: Boolean, error: String?) {
        if (isSuccess) {
            error?.let {
                showToast2(it)
                EventBus.getDefault().post(ChatEvent("SHARE_STATE_UPDATE", null, if (showValue) 1 else 0))
            }
        } else {
            shareMobile.isChecked = !showValue
            error?.let { showToast2(it) }
        }
    }

    override fun showCompanies(list: List<ContactsCompany>) {
        contactsCompanies.clear()
        contactsCompanies.addAll(list)
        when (relationType) {
            "RELATION_FRIEND" -> {
                // With no companies the user can neither add the friend to a team nor as an
                // outside contact, so all three rows hide. Managing any company shows all three;
                // otherwise only the team row hides.
                if (contactsCompanies.isEmpty()) {
                    rlAddOurTeam.visibility = View.GONE
                    joinCompanyDivider.visibility = View.GONE
                    rlAddOutsideContacts.visibility = View.GONE

                } else if (list.any { it.isManager }) {
                    rlAddOurTeam.visibility = View.VISIBLE
                    joinCompanyDivider.visibility = View.VISIBLE
                    rlAddOutsideContacts.visibility = View.VISIBLE
                } else {
                    rlAddOurTeam.visibility = View.GONE
                    joinCompanyDivider.visibility = View.VISIBLE
                    rlAddOutsideContacts.visibility = View.VISIBLE
                }
            }
            "RELATION_OUTSIDE",
            "RELATION_OUT_FRIEND" -> {
                // Editable by the company's manager or by a manager of the same company
                if (this.myCompanyInfo?.managers?.imUserId == AccountHelper.getUserId() ||
                        list.any { it.isManager && it.tendId == this.myCompanyInfo?.tendId }) {
                    rlEditOutSideInfo.visibility = View.VISIBLE
                } else {
                    rlEditOutSideInfo.visibility = View.GONE
                }
            }
            "RELATION_COLL_FRIEND",
            "RELATION_COLLEAGUE" -> {
                // The colleague edit row appears only when the user manages the same tenant as the
                // contact's company.
                rlEditColleagueInfo.visibility = if (list .any { it.tendId == this.myCompanyInfo?.tendId && it.isManager}) View.VISIBLE else View.GONE
            }
        }
    }

    /**
     * Returns silently when there is no company info or it lacks a tendId, so no screen opens.
     */
    override fun showPath(path: OrgPath?) {
        val companyInfo = myCompanyInfo ?: return
        val companyId = companyInfo.tendId ?: return
        val userMobile = myCompanyInfo?.mobile
        val intent = OrgStuctureAddMemberActivity.createIntent(this, path, companyId, 3, mobile = userMobile, userOaId = this.myCompanyInfo?.sid)
        startActivity(intent)
    }

    /**
     * The alias wins over the real name, and the mobile is the first mobileTypes entry, or null if
     * the list is empty. ADD_TEAM builds a path id such as "t1_o9" from tendId "t1" and orgId
     * "o9"; any other action, null included, opens the outside-contact editor.
     */
    internal fun startCompanyAction(actionType: String?, contactsCompany: ContactsCompany) {
        val userName = this.myInfo?.aliasName ?: this.myInfo?.name
        val userMobile = this.mobileTypes.firstOrNull()?.mobile
        if (actionType == "ADD_TEAM") {
            val path = OrgPath("${contactsCompany.tendId}_${contactsCompany.orgId}",
                contactsCompany.name ?: "", contactsCompany.orgId ?: "", "company")
            startActivity(OrgStuctureAddMemberActivity.createIntent(this, path, contactsCompany.tendId, 4, userName, userMobile))
        } else {
            val intent = EditBusinessCardOutsideContactActivity.createIntent(this, 1, contactsCompany, userName, userMobile)
            startActivity(intent)
        }
    }

    internal fun showCompanySelectDialog(actionType: String?) {
        // Outer linkman companies are never offered; adding to a team also needs manager rights
        val companies = when (actionType) {
            "ADD_TEAM" -> contactsCompanies.filter { it.outerLinkman != "1" }.filter { it.isManager }
            else -> contactsCompanies.filter { it.outerLinkman != "1" }
        }
        // Names are listed in the same order as companies, and CompanySelectListener gets that
        // same filtered list, so a clicked index maps back to its company.
        DialogSelectListFragment.createInstance()
                .setTitle(resources.getString(R.string.contacts_dialog_select_company))
                .setDatas(companies.map { it.name } as MutableList<String>, -1)
                .setOnDialogListItemClickListener(CompanySelectListener(this, companies, actionType))
                .show(supportFragmentManager, resources.getString(R.string.contacts_dialog_select_company))
    }

    /**
     * A grant hands the action type to AliasPermissionCallback, while a denial goes to
     * PermissionDeniedCallback.
     */
    internal fun requestPermissions(actionType: String?, vararg permissions: String) {
        AndPermission.with(this)
                .runtime()
                .permission(*permissions)
                .onGranted(AliasPermissionCallback(this, actionType))
                .onDenied(PermissionDeniedCallback(this))
                .start()
    }

    /**
     * Returns the live backing list, so changes made later by showCompanies show through to
     * earlier readers.
     */
    internal val companyList: List<ContactsCompany> get() = contactsCompanies

    internal val companyInfo: MyCompanyInfo? get() = myCompanyInfo
}
