/*
 * Loads and shows a company's name and industry for the id in the "tendId" extra, and lets the
 * user remove that company after typing a password. initData attaches the presenter, reads the id
 * and wires the click listener. It then finishes when no id was passed, or asks the presenter to
 * load the company, whose result arrives in showCompanyInfo. The unbind button needs non-empty
 * company text before it opens the password dialog. The confirmed password goes to deleteCompany3
 * together with the same id.
 */
package com.calnovan.hio.ui.contacts

import android.content.Context
import android.text.TextUtils
import android.view.inputmethod.InputMethodManager

import com.calnovan.hio.R
import com.calnovan.hio.data.entity.CompanyInfoData
import com.calnovan.hio.widget.dialog.DialogInputPWFragment
import com.calnovan.park.base.ui.BaseActivity

import kotlinx.android.synthetic.main.contacts_company_info_setting_activity.*

class CompanyInfoSettingActivity : BaseActivity(), CompanyInfoSettingView {

    companion object

    // Read once in initData; the `!!` uses below rely on initData finishing the activity before
    // any load when the extra is missing.
    private var tendId: String? = null

    private val mPresenter: CompanyInfoSettingPresenter by lazy {
        CompanyInfoSettingPresenter()
    }

    override fun initData() {
        super.initData()
        mPresenter.attachView(this)
        tendId = intent.getStringExtra("tendId")
        initListener()
        // Without an id there is nothing to load, so the activity finishes and returns before
        // loadCompanyInfo is reached.
        if (tendId == null) {
            finish()
            return
        }
        mPresenter.loadCompanyInfo(tendId!!)
    }

    override fun onDestroy() {
        super.onDestroy()
        mPresenter.detachView()
    }

    override fun getLayoutId(): Int = R.layout.contacts_company_info_setting_activity

    private fun initListener() {
        tvDebandCompany.setOnClickListener {
            // TextUtils.isEmpty does not trim, so a field holding only spaces passes this check
            // and opens the dialog.
            if (TextUtils.isEmpty(editTextCompany.text.toString())) {
                showToastById(R.string.contacts_company_info_setting_wrong_tip)
                return@setOnClickListener
            }
            showPasswordDialog()
        }
    }

    private fun showPasswordDialog() {
        // Each call builds a new dialog, shown with an empty tag; the confirmed string goes
        // unchanged to deleteCompany3.
        DialogInputPWFragment.createInstance()
                .setOnEditPSWComfirmClickListener(object : DialogInputPWFragment.OnEditPSWComfirmClickListener {
                    override fun onInputPSW(str: String) {
                        mPresenter.deleteCompany3(tendId!!, str)
                    }
                }).show(supportFragmentManager, "")
        // Open the keyboard once the dialog is showing
        tvDebandCompany.postDelayed({ showKeyboard() }, 100)
    }

    // toggleSoftInput flips the keyboard's current state rather than forcing it open, so it only
    // opens it if the keyboard is hidden at that moment.
    private fun showKeyboard() {
        (getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
                .toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS)
    }

    // A null result leaves both fields as they were.
    override fun showCompanyInfo(data: CompanyInfoData?) {
        data?.let {
            editTextCompany.setText(it.name)
            tvIndustry.text = it.industry
        }
    }

    override fun showMessage(message: String) {
        showToast2(message)
    }

    override fun hideProgress() {
        dismissLoading2()
    }

    override fun showError(s: String?) {
        s?.let { showToast2(it) }
    }

    // These internal members expose private state and behaviour to other code in the same module.
    internal fun getTendIdOf() = tendId
    internal fun getPresenterOf() = mPresenter
    internal fun showToastRes(resId: Int) = showToastById(resId)
    internal fun invokeShowPasswordDialog() = showPasswordDialog()
    internal fun invokeShowKeyboard() = showKeyboard()
}
