/*
 * Edits one text value whose kind is chosen by the "type" extra and saves it through
 * ModifyPresenterImpl. initData reads the extras, sets the keyboard type and length limits,
 * prefills the text, wires the menu, clear button and watcher, then attaches the presenter.
 * isWindowTranslucent sends the trimmed text to the update call that matches the type, and
 * onModifySuccess returns the text to the caller as "content".
 */
package com.calnovan.hio.ui.user

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.text.InputFilter
import android.text.InputType
import android.text.TextUtils
import com.calnovan.hio.R
import com.calnovan.park.base.ui.BaseActivity
import kotlinx.android.synthetic.main.user_single_edit_activity.*

class SingleEditActivity : BaseActivity(), ModifyView {

    private var tenantId: String? = null
    // After initData this is never null, because a missing extra becomes "".
    private var groupId: String? = ""

    // Selects the field setup in applyInputType and the update call in isWindowTranslucent; it is
    // 0 when the extra is absent.
    internal var inputType = 0

    private val mPresenter: ModifyPresenterImpl by lazy(ModifyPresenterFactory)

    override fun initData() {
        super.initData()
        val title = intent.getStringExtra("title")
        val content = intent.getStringExtra("content") ?: ""
        tenantId = intent.getStringExtra("tenant_id")
        groupId = intent.getStringExtra("group_id") ?: ""
        inputType = intent.getIntExtra("type", 0)
        if (!TextUtils.isEmpty(title)) mTitleBar.setTitleText(title)
        mSingleEditView.addTextChangedListener(SingleEditTextWatcher(this))

        // This runs before the prefill so the length filter is already in place when the content
        // is set. A longer prefilled value is then cut short, e.g. 15 characters become 11 for
        // type 1.
        applyInputType()

        if (!TextUtils.isEmpty(content)) {
            mSingleEditView.setText(content)
            mSingleEditView.setSelection(mSingleEditView.text.length)
        }

        mTitleBar.setMenuTextListener(SingleEditClickListener(this))
        mSingleDeleteView.setOnClickListener(ClearEditClickListener(this))

        mPresenter.attachView(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        mPresenter.detachView()
    }


    override fun showError(msg: String) {
        dismissLoading2()
        showToast2(msg)
    }

    override fun getLayoutId(): Int {
        return R.layout.user_single_edit_activity
    }

    override fun onModifySuccess() {
        dismissLoading2()
        val intent = Intent()
        val content = mSingleEditView.text.toString().trim()
        intent.putExtra("content", content)
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    // Returns the trimmed text without a save call. When the text is empty nothing happens and the
    // screen stays open.
    internal fun returnContent() {
        val content = mSingleEditView.text.toString().trim()
        if (!TextUtils.isEmpty(content)) {
            val intent = Intent()
            intent.putExtra("content", content)
            setResult(Activity.RESULT_OK, intent)
            finish()
        }
    }

    private fun applyInputType() {
        // Types 0, 4 and 8 fall through to plain text with no length limit.
        when (inputType) {
            1 -> {
                // Mobile numbers: at most 11 characters, with a phone keyboard.
                mSingleEditView.filters = arrayOf(InputFilter.LengthFilter(11))
                mSingleEditView.inputType = InputType.TYPE_CLASS_PHONE

            }
            2 -> {
                mSingleEditView.inputType = InputType.TYPE_CLASS_PHONE
            }
            3 -> {
                mSingleEditView.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
            }
            // Group names: at most 20 characters.
            5 -> {
                mSingleEditView.filters = arrayOf(InputFilter.LengthFilter(20))
                mSingleEditView.inputType = InputType.TYPE_CLASS_TEXT

            }
            else -> {
                mSingleEditView.inputType = InputType.TYPE_CLASS_TEXT
            }

        }
    }

    internal fun isWindowTranslucent() {
        showLoading()
        val content = mSingleEditView.text.toString().trim()
        // Each type maps to one presenter call. Mobile, office number and email also pass
        // tenantId, and group name passes groupId.
        when (inputType) {
            0 -> {
                mPresenter.updateNickName(content)
            }
            1 -> {
                mPresenter.updateMobile(tenantId, content)
            }
            2 -> {
                mPresenter.updateOfficeNum(tenantId, content)
            }
            3 -> {
                mPresenter.updateEmail(tenantId, content)
            }
            5 -> {
                mPresenter.updateGroupName(groupId.orEmpty(), content)
            }
            8 -> {
                mPresenter.updateProfession(content)
            }
            4 -> {
                mPresenter.updateJob(content)
            }
        }
    }

    companion object {
        /**
         * groupId is used only for type 5. A null value here reaches initData as null and becomes
         * "".
         */
        fun createIntent(context: Context, type: Int, title: String?, content: String?, groupId: String? = null): Intent {
            val intent = Intent(context, SingleEditActivity::class.java)
            intent.putExtra("title", title)
            intent.putExtra("content", content)
            intent.putExtra("type", type)
            // tenant_id is always "" when the intent comes from this factory.
            intent.putExtra("tenant_id", "")
            intent.putExtra("group_id", groupId)
            return intent
        }
    }

}
