/*
 * Collects a new department name and asks the presenter to create it under the organization path
 * passed in through the intent. initData attaches the view, reads that path, shows its orgName as
 * the parent and routes the title bar menu text to the submit routine. The presenter answers
 * through showCreatedDepartment or showError, and onDestroy detaches it.
 */
package com.calnovan.hio.ui.contacts

import android.view.View
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.widget.TextView
import com.calnovan.hio.R
import com.calnovan.hio.data.org.OrgPath
import com.calnovan.hio.widget.IntelliJHintEditText
import com.calnovan.hio.widget.TitleBar
import com.calnovan.park.base.ui.BaseActivity

class OrgStructureCreateNewDepartActivity : BaseActivity(), // 创建新部门
        OrgStructureCreateNewDepartView {

    /**
     * Set once in initData from the "orgPath" extra and passed unchanged to createDepartment as
     * the parent.
     */
    private var orgPath: OrgPath? = null
    private val mPresenter by lazy { OrgStructureCreateNewDepartPresenter() }

    /**
     * Trims the input, so " Sales " is sent as "Sales", and input of only spaces counts as empty:
     * that shows a toast and returns before any loading or presenter call.
     */
    private fun createDiagnoseWarningsIcon() {
        val tv = findViewById<IntelliJHintEditText>(R.id.editTextDepartment)
        val name = tv.text.toString()
        val departmentName = name.trim()
        if (TextUtils.isEmpty(departmentName)) {
            showToastById(R.string.contacts_please_input_department_name)
            return
        }
        // The loading dialog opened here is closed through hideLoading, which maps to
        // dismissLoading2.
        showLoading()
        mPresenter.createDepartment(departmentName, orgPath)
    }

    override fun hideLoading() {
        dismissLoading2()
    }

    override fun initData() {
        super.initData()
        mPresenter.attachView(this)
        // Reads the value that createIntent stores under the same "orgPath" key.
        orgPath = intent.getSerializableExtra("orgPath") as OrgPath
        val textView = findViewById<TextView>(R.id.tvSuperDepart)
        textView.text = orgPath?.orgName

        val titleBar = findViewById<TitleBar>(R.id.mTitleBar)
        titleBar.setMenuTextListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                createDiagnoseWarningsIcon()
            }
        })

    }

    /**
     * On success the screen shows a toast and closes, returning to whichever screen started it.
     */
    override fun showCreatedDepartment(t: String) {
        showToastById(R.string.contacts_create_department_success)
        finish()
    }


    override fun onDestroy() {
        super.onDestroy()
        mPresenter.detachView()
    }

    override fun getLayoutId(): Int {
        return R.layout.contacts_org_structure_create_new_depart_activity
    }

    override fun showError(message: String) {
        showToast2(message)
    }

    companion object {
        /**
         * The extra key must stay equal to the one read in initData.
         */
        fun createIntent(context: Context, orgPath: OrgPath): Intent {
            return Intent(context, OrgStructureCreateNewDepartActivity::class.java).apply {
                putExtra("orgPath", orgPath)
            }
        }
    }

    /**
     * Uses the same routine as the title bar menu, so the empty-name check applies here too.
     */
    internal fun onSubmitClick() = createDiagnoseWarningsIcon()
}
