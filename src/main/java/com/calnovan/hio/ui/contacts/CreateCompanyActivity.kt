/*
 * Offers the ways to create a company or add people to one, and loads the user's companies on
 * start through AddMembersPresenter. showCompanies keeps that list and hides options that need a
 * company, or a managed one, when none exists. Options that act on a company first show a select
 * dialog. The chosen entry is kept in company and read later, when a screen is opened or a result
 * comes back in onActivityResult. Other code in the module can reach back in through
 * showCompanySelectDialog, loadCompanies and showCreateDialog.
 */
package com.calnovan.hio.ui.contacts

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import com.calnovan.hio.R
import com.calnovan.hio.data.entity.ContactsBean
import com.calnovan.hio.data.entity.ContactsCompany
import com.calnovan.hio.data.org.OrgPath
import com.calnovan.hio.widget.dialog.DialogAddOutsideContacts
import com.calnovan.hio.widget.dialog.DialogSelectListFragment
import com.calnovan.park.base.ui.BaseActivity

class CreateCompanyActivity : BaseActivity(), AddMembersView {

    companion object {
        fun createIntent(context: Context): Intent {
            return Intent(context, CreateCompanyActivity::class.java)
        }
    }

    override fun getLayoutId() = R.layout.contacts_create_company_activity

    /**
     * Filled only by showCompanies; the select dialogs list filtered views of it.
     */
    private val companies: MutableList<ContactsCompany> = mutableListOf()

    /**
     * The last company picked in a select dialog, read by openAddMemberPage and onActivityResult;
     * null until a pick is made.
     */
    var company: ContactsCompany? = null
    private val mPresenter: AddMembersPresenter by lazy { AddMembersPresenter() }

    /**
     * Attaches the presenter before the company load, whose result arrives in showCompanies.
     */
    override fun initData() {
        super.initData()
        mPresenter.attachView(this)

        setupClickListeners()
        mPresenter.loadOwnerCompanies()
    }

    private fun setupClickListeners() {
        findViewById<RelativeLayout>(R.id.rlCreateCompany).setOnClickListener(CreateCompanyClickListener2(this))

        // Each option whose result needs a company takes it from the select dialog first.
        findViewById<RelativeLayout>(R.id.rlLotAddContacts).setOnClickListener(CreateCompanyTypeClickListener(this))

        findViewById<RelativeLayout>(R.id.rlAddMembersDoneIt).setOnClickListener { chooseCompany(1) }

        findViewById<RelativeLayout>(R.id.rlAddOutsideContacts).setOnClickListener { chooseCompany(3) }

        findViewById<RelativeLayout>(R.id.rlAddPhoneContacts).setOnClickListener(CreateCompanyClickListener3(this))

        findViewById<RelativeLayout>(R.id.rlScanCCBusiness).setOnClickListener(CreateCompanyAddClickListener(this))
    }

    /** The select dialog whose pick CompanyChooseItemListener takes on: 1 adds members to a managed company, 3 opens the outside contacts sheet. */
    private fun chooseCompany(chooseType: Int) {
        // Type 1 lists only companies the user manages, and any other type lists all. The same
        // filtered list goes to the listener, so a picked index maps back to the right company.
        val data = if (chooseType == 1) companies.filter { it.isManager } else companies
        showSelectDialog(data, CompanyChooseItemListener(this, data, chooseType))
    }

    /** The company select dialog listing data, whose pick the listener takes on. */
    private fun showSelectDialog(data: List<ContactsCompany>, listener: DialogSelectListFragment.OnDialogListItemClickListener) {
        // Null names show as empty entries, so dialog positions still match data one to one.
        DialogSelectListFragment.createInstance()
                .setTitle(resources.getString(R.string.contacts_dialog_select_company))
                .setDatas(data.map { it.name.orEmpty() }, -1)
                .setOnDialogListItemClickListener(listener)
                .show(supportFragmentManager, resources.getString(R.string.contacts_dialog_select_company))
    }

    /**
     * Does nothing until a company was picked. The org id joins tendId and orgId with an
     * underscore, so tendId t1 and orgId 42 give t1_42; a null name or orgId becomes an empty
     * string in the other fields.
     */
    private fun openAddMemberPage() {
        company?.let {
            val org = OrgPath("${it.tendId}_${it.orgId}", it.name
                    ?: "", it.orgId ?: "", "company")
            startActivity(OrgStuctureAddMemberActivity.createIntent(this, org, it.tendId, 5))
        }
    }

    override fun showCompanies(t: List<ContactsCompany>) {
        companies.clear()
        companies.addAll(t)
        updateOptionVisibility()
    }

    private fun updateOptionVisibility() {
        // With no companies the whole option block is hidden. The batch-add and add-members rows
        // and their two dividers need at least one managed company. With two companies, neither
        // managed, the block stays visible but those four views are gone.
        findViewById<LinearLayout>(R.id.llCompanyOptionItem).visibility =
                if (companies.isEmpty()) View.GONE else View.VISIBLE
        val hasManagedCompany = companies.any { it.isManager }
        val optVisibility = if (hasManagedCompany) View.VISIBLE else View.GONE
        findViewById<RelativeLayout>(R.id.rlLotAddContacts).visibility = optVisibility
        findViewById<RelativeLayout>(R.id.rlAddMembersDoneIt).visibility = optVisibility
        findViewById<View>(R.id.viewDivider1).visibility = optVisibility
        findViewById<View>(R.id.viewDivider2).visibility = optVisibility
    }

    override fun showLoading() = showLoadingDialog()
    override fun hideLoading() = dismissLoading2()

    /**
     * A null message shows nothing.
     */
    override fun showError(message: String?) {
        message?.let { showToast2(it) }
    }

    override fun showCreateError(message: String) {
        showToast2(message)
    }

    override fun showAddResult(message: String) {
        showToast2(message)
    }

    /**
     * Requests 11 and 22 act only on result 81, with the picked contacts in the
     * PHONE_SIMPLE_SELECT_MULTITUDE_RESULT_DATA extra; super runs afterwards in every case.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            11 -> {
                // Adds the contacts to the picked company's org, using an empty tendId if it has
                // none; with no picked company nothing is sent.
                if (resultCode == 81) {
                    var members = data?.getSerializableExtra("PHONE_SIMPLE_SELECT_MULTITUDE_RESULT_DATA") as List<ContactsBean>
                    var selectCompany = company
                    selectCompany?.also {
                        var tendId = it.tendId ?: ""
                        mPresenter.addMembers(it.orgId, tendId, members)
                    }
                }
            }

            22 -> {
                if (resultCode == 81) {
                    var members = data?.getSerializableExtra("PHONE_SIMPLE_SELECT_MULTITUDE_RESULT_DATA") as List<ContactsBean>
                    // Invites are sent even with no picked company; orgId and companyName are then
                    // null and tendId is empty.
                    mPresenter.sendOutsideInvites(company?.orgId, company?.tendId ?: "", company?.companyName, members)
                }
            }

            33 -> {
                // Result 111 from the company create (request 0x21) closes this page as well.
                if (resultCode == 111) {
                    finish()
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onDestroy() {
        super.onDestroy()
        mPresenter.detachView()
    }

    /**
     * Types 1 and 2 list only managed companies with a non-empty name, and any other type lists
     * all. The pick is stored in company before acting: 1 opens the company's QR card screen, 2
     * picks new contacts for request 22, and any other type opens the add-member page.
     */
    fun showCompanySelectDialog(type: Int) {
        val data = if (type == 1 || type == 2) {
            companies.filter { !it.name.isNullOrEmpty() && it.isManager }
        } else {
            companies
        }

        showSelectDialog(data, object : DialogSelectListFragment.OnDialogListItemClickListener {
                    override fun onItemClickListener(index: Int) {
                        // The index refers to data, the same filtered list the dialog shows.
                        company = data.get(index)
                        when (type) {
                            1 -> {
                                startActivity(OrgBusinessCardQRActivity.createIntent(this@CreateCompanyActivity, true, company?.tendId, company?.orgId, company?.name))
                            }
                            2 -> {
                                startActivityForResult(ChoosePeopleActivity.createIntent(this@CreateCompanyActivity, Constant.ChoosePeopleType.CONTACTS_NEW, true, true), 22)
                            }
                            else -> {
                                openAddMemberPage()
                            }
                        }
                    }
                })
    }

    private fun showAddOutsideContactsDialog() {
        val dialog = DialogAddOutsideContacts.createInstance()
        dialog.setOnAddOutsideContactsDialogListenser(CreateCompanyDialogListener(this))
        dialog.show(supportFragmentManager, "addOutsideContacts")
    }

    /**
     * The result goes through showCompanies again, which refreshes the option visibility.
     */
    internal fun loadCompanies() = mPresenter.loadOwnerCompanies()

    internal fun showCreateDialog() = showAddOutsideContactsDialog()
}
