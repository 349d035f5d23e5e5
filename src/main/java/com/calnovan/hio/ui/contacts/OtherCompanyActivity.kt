/*
 * Lists companies and handles two taps per row: an icon tap that opens a structure or department
 * picker, and a continue tap that checks the presenter's active company. The intent extras
 * maxNumber, selectCode, chooseType and idType decide which branch each tap takes. Companies are
 * reloaded in every onResume, and the result arrives through onCompaniesLoaded or
 * showOtherCompanies, which refill the shared list in place and notify the adapter. The activity
 * joins ActivityRegistry only when chooseType is non-zero.
 */
package com.calnovan.hio.ui.contacts

import android.content.Context
import android.content.Intent
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import com.calnovan.hio.R
import com.calnovan.hio.common.utils.ActivityRegistry
import com.calnovan.hio.data.entity.OtherCompanyItem
import com.calnovan.park.base.ui.BaseActivity

class OtherCompanyActivity : BaseActivity(), OtherCompanyView {


    var idType: Int = 2
    var selectCode = 0
    var chooseType = 0
    /**
     * initData defaults this to 1, but createIntent writes 0 when no maxNumber is given, so such a
     * launch takes the structure branch on icon taps.
     */
    var maxNumber = 1
    private lateinit var adapter: OtherCompanyList
    private val mPresenter by lazy { OtherCompanyPresenter() }
    internal val presenterOf get() = mPresenter
    /**
     * Backing list for the adapter; it is refilled only in place by onCompaniesLoaded.
     */
    private val companies: MutableList<OtherCompanyItem> = ArrayList()


    override fun getLayoutId(): Int {
        return R.layout.contacts_other_company_activity
    }

    private fun setAdapterListener() {
        adapter.setListener(object : OtherCompanyList.OtherCompanyAdapterListener {
            override fun onClickIconCallback(position: Int, otherCompanyItem: OtherCompanyItem) {

                if (maxNumber == 1) {// 选择联系人
                    // With selectCode 0 the structure screen starts plainly; any other value
                    // starts it for a result with selectCode as the request code.
                    if (selectCode == 0) {
                        startActivity(OtherCompanyStructureActivity.createIntent(this@OtherCompanyActivity, chooseType, idType).apply {
                            putExtra("companyItem", otherCompanyItem)
                        })
                    } else {
                        startActivityForResult(OtherCompanyStructureActivity.createIntent(this@OtherCompanyActivity, chooseType, idType, selectCode).apply {
                            putExtra("companyItem", otherCompanyItem)
                        }, selectCode)
                    }

                } else {// 点击icon 选择组织架构
                    // Only in department selection mode is the user's own company refused, by
                    // comparing its companyId with UserManager's id.
                    if (selectCode == DiscoveryPicVideoChooseDepartmentActivity.SELECT_DEPARTMENT_CODE) {
                        if (otherCompanyItem.companyId == UserManager.getCompanyID(this@OtherCompanyActivity)) {
                            showToastById(R.string.contacts_current_company_otherwise_selected)
                            return
                        }

                        startActivityForResult(OtherCompanyStructureActivity.createIntent(this@OtherCompanyActivity, chooseType, idType, selectCode).apply {
                            putExtra("companyItem", otherCompanyItem)
                        }, selectCode)
                    } else {
                        val companyId = otherCompanyItem.companyId
                        // companyId must be non-null here, since the !! operator throws otherwise.
                        startActivity(DepartmentChooseActivity.createDepartmentChooseIntent(this@OtherCompanyActivity, companyId!!))
                    }

                }
            }


            override fun onClickContinueCallback(position: Int, otherCompanyItem: OtherCompanyItem) {

                // In this mode only the row at position 0 is ignored; every other row goes on to
                // the checks below.
                if (chooseType == Constant.ChooseType.singleSelectStart) { // 单选开启后，点击别的公司 直接返回
                    if (position == 0) {
                        return
                    }
                }

                // Position 0 stands for the current company and is matched against UserManager's
                // id; other rows are matched by their own companyId. A match calls
                // activeCompanyHasSelected, a mismatch activeCompanySelectedCountIsZero.
                if (position != 0) {//如果是别的公司
                    if (mPresenter.getActiveCompanyId() == otherCompanyItem.companyId) {
                        mPresenter.activeCompanyHasSelected()
                    } else {
                        mPresenter.activeCompanySelectedCountIsZero()
                    }
                } else {// 当前公司
                    if (mPresenter.getActiveCompanyId() == UserManager.getCompanyID(this@OtherCompanyActivity)) {
                        mPresenter.activeCompanyHasSelected()
                    } else {
                        mPresenter.activeCompanySelectedCountIsZero()
                    }
                }

            }
        })
    }


    override fun onCompaniesLoaded(list: List<OtherCompanyItem>) {
        companies.clear()
        companies.addAll(list)
        adapter.notifyDataSetChanged()

    }

    override fun initData() {
        super.initData()
        mPresenter.attachView(this)
        maxNumber = intent.getIntExtra("maxNumber", 1)
        selectCode = intent.getIntExtra("selectCode", 0)
        idType = intent.getIntExtra("idType", 2)
        chooseType = intent.getIntExtra("chooseType", 0)

        // With chooseType 0 the activity is not registered, while onDestroy still calls
        // unregister.
        if (chooseType != 0) {
            ActivityRegistry.manager().register(this) // 注册
        }


        findViewById<RecyclerView>(R.id.recyclerViewOtherCompany).apply {
            layoutManager = LinearLayoutManager(this@OtherCompanyActivity)
            adapter = OtherCompanyList(companies).apply {
                this@OtherCompanyActivity.adapter = this
            }
        }
        // Must follow the adapter assignment above, since it calls into the lateinit adapter.
        setAdapterListener()
        adapter.setOnItemListener(OtherCompanyListener(this))

        // chooseType is handed to the adapter as its selected position.
        adapter.setSelectedPosition(chooseType)


    }


    override fun onDestroy() {
        super.onDestroy()
        mPresenter.detachView()
        ActivityRegistry.manager().unregister(this)
    }


    override fun onResume() {
        super.onResume()
        // Loading here rather than in initData refreshes the list each time the user comes back
        // from a picker.
        mPresenter.loadCompanies(chooseType)
    }

    override fun hideLoading() {
        dismissLoading2()
    }

    /**
     * Calls BaseActivity's showLoading with a null argument.
     */
    override fun showLoading() {
        super<BaseActivity>.showLoading(null)
    }

    override fun showError(message: String) {
        showToast2(message)
    }


    companion object {


        //maxNumber 1 选择联系人 ,其它选择过组织架构
        fun createIntent(context: Context, idType: Int = 2, chooseType: Int = 0, maxNumber: Int = 0, selectCode: Int = 0): Intent {
            return Intent(context, OtherCompanyActivity::class.java).apply {
                putExtra("maxNumber", maxNumber)
                putExtra("idType", idType)
                putExtra("chooseType", chooseType)
                putExtra("selectCode", selectCode)
            }
        }
    }

    override fun showOtherCompanies(companies: List<OtherCompanyItem>) = onCompaniesLoaded(companies)

    fun showToastRes(resId: Int) = showToastById(resId)

    override fun showMessage(message: String) = showToast2(message)
}
