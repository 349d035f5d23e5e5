/*
 * Shows the users selected for one idType, lets the user remove them by tapping, and offers a save
 * dialog from the title bar. initData reads the extras, builds the adapter over selectedUsers and
 * asks the presenter to load; the presenter answers in showSelectedUsers, which refills the list
 * and the title count. A removal goes to the presenter, and showDeleteSelectedUserResult then
 * reloads the whole list. The activity registers with ActivityRegistry so the dialog's continue
 * and clear actions can close all registered screens together, and it unregisters in onDestroy.
 */
package com.calnovan.hio.ui.contacts

import android.view.View
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import com.calnovan.hio.R
import com.calnovan.hio.common.utils.ActivityRegistry
import com.calnovan.hio.data.org.SelectedUserData
import com.calnovan.hio.widget.TitleBar
import com.calnovan.park.base.ui.BaseActivity

class OrgStructureSelectPreviewActivity : BaseActivity(), ContactsSelectedView {

    /**
     * Replaced in initData by the "idtype" extra, with 2 used when the extra is absent.
     */
    var idType: Int = 2
    /**
     * Changed only in place by showSelectedUsers, then the adapter built over it is notified.
     */
    private val selectedUsers: MutableList<SelectedUserData> = ArrayList()
    var chooseType = 0
    var selectCode = 0
    /**
     * Assigned inside initData; it must be set before setListener and before the first
     * showSelectedUsers.
     */
    private lateinit var adapter: SelectedUserAdapter
    private val mPresenter by lazy { SelectedUserPresenter() }


    override fun initData() {
        super.initData()
        mPresenter.attachView(this)
        ActivityRegistry.manager().register(this)
        idType = intent.getIntExtra("idtype", 2)
        chooseType = intent.getIntExtra("chooseType", 0)
        // Falls back to the field's own starting value, 0, when the extra is missing.
        selectCode = intent.getIntExtra("selectCode", selectCode)

        findViewById<RecyclerView>(R.id.recyclerView).apply {
            layoutManager = LinearLayoutManager(this@OrgStructureSelectPreviewActivity)
            // Inside the RecyclerView apply block, adapter means the view's property, so the
            // activity field is set through the qualified this.
            adapter = SelectedUserAdapter(selectedUsers).apply {
                this@OrgStructureSelectPreviewActivity.adapter = this
            }

        }


        mPresenter.loadSelectedUsers(idType)

        adapter.setListener(object : SelectedUserAdapter.OnItemClickListener {
            override fun onItemClick(data: SelectedUserData) {
                // The index is looked up at click time; indexOf gives -1 if no equal element is in
                // the list.
                mPresenter.removeSelectedUser(idType, selectedUsers.indexOf(data), data)
            }
        })

        val titleBar = findViewById<TitleBar>(R.id.mTitleBar)

        titleBar.setMenuTextListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // The dialog is built from idType and chooseType and shown under the tag
                // "forward_choose".
                SelectPreviewSaveDialog.createSelectPreviewSaveDialog(idType, chooseType)
                        .apply {
                            setSelectPreviewSaveDialogListener(
                                    object : SelectPreviewSaveDialog.SelectPreviewSaveDialogListener {
                                        override
                                        fun onAddNewDepartment() {
                                            // Opens department creation with a null second
                                            // argument.
                                            startActivity(OrgStructureCreateDepartMentActivity.newIntent(this@OrgStructureSelectPreviewActivity, null))
                                        }

                                        override
                                        fun onContinueAdd() {
                                            //继续添加
                                            setResult(Activity.RESULT_OK)
                                            ActivityRegistry.manager().finishRegisterActivity()
                                            finish()
                                        }

                                        override
                                        fun onSelectClearSuccessCallblack() {
                                            // Same closing sequence as continue, but no result is
                                            // set.
                                            ActivityRegistry.manager().finishRegisterActivity()
                                            finish()
                                        }
                                    })


                        }
                        .let { it.show(supportFragmentManager, "forward_choose") }
            }
        })


    }

    override fun onDestroy() {
        super.onDestroy()
        mPresenter.detachView()
        // Removes this activity from the registry it joined in initData.
        ActivityRegistry.manager().unregister(this)
    }

    override fun getLayoutId(): Int {
        return R.layout.contacts_org_structure_select_preview_activity
    }

    override fun showError(code: Int, message: String?) {
        showToast2(message)
    }

    override fun showDeleteSelectedUserResult(type: Int) {
        // After any removal the full list is loaded again, so the rows and the title count come
        // from fresh data.
        mPresenter.loadSelectedUsers(idType)
    }

    override fun showSelectedUsers(selectedContactList: List<SelectedUserData>) {
        val size = selectedContactList.size
        // With three users the title is the contacts_select_numbers string formatted with 3.
        findViewById<TitleBar>(R.id.mTitleBar).setTitleText(resources.getString(R.string.contacts_select_numbers, size))
        selectedUsers.clear()
        selectedUsers.addAll(selectedContactList)
        adapter.notifyDataSetChanged()
    }

    companion object {
        fun createIntent(context: Context, idType: Int, chooseType: Int, selectCode: Int): Intent {
            return Intent(context, OrgStructureSelectPreviewActivity::class.java).apply {
                putExtra("idtype", idType)
                putExtra("chooseType", chooseType)
                putExtra("selectCode", selectCode)
            }
        }
    }

    internal fun getPresenterOf() = mPresenter
}
