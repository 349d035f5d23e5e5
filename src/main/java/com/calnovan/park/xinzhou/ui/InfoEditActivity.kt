/*
 * Screen for editing one profile text field, chosen by an intent type extra that sets both the
 * title and whether an empty value is allowed. initData attaches the presenter, prefills the input
 * from the value extra and wires the title bar menu to a click listener. onSaveClick validates the
 * input and submits it. An unchanged value just closes the screen, while a changed one goes to the
 * presenter, which reports back through the SendCodeView callbacks. The presenter is detached in
 * onDestroy.
 */
package com.calnovan.park.xinzhou.ui

import android.text.TextUtils
import com.calnovan.park.base.ui.BaseActivity
import com.calnovan.park.base.utils.ToastHelper
import com.calnovan.park.xinzhou.R
import kotlinx.android.synthetic.main.mine_activity_info_edit.*
import com.alibaba.android.arouter.facade.annotation.Route

@Route(path = "/park/infoEdit/")
class InfoEditActivity : BaseActivity(), SendCodeView {

    /**
     * Default type only; initData replaces it with the extra or an empty string.
     */
    private var editType = "INFO_EDIT_NICK_NAME"

    private var originalValue: String? = null

    /**
     * Created by InfoEditPresenterFactory.instance on first access, which is the attachView call
     * in initData.
     */
    private val mPresenter: InfoEditPresenter by lazy(InfoEditPresenterFactory.instance)

    override fun getLayoutId(): Int {
        return R.layout.mine_activity_info_edit
    }

    override fun initData() {
        super.initData()
        mPresenter.attachView(this)
        // Overwrites the default type; a missing extra leaves editType empty and no title is set.
        editType = intent.getStringExtra("INFO_EDIT_ACTIVITY_TYPE") ?: ""
        originalValue = intent.getStringExtra("INFO_EDIT_ACTIVITY_VALUE")
        if (!TextUtils.isEmpty(originalValue)) {
            etInput.setText(originalValue)
            // Puts the cursor after the prefilled text; the !! holds because isEmpty already
            // rejected null.
            etInput.setSelection(originalValue!!.length)
        }
        when (editType) {
            "INFO_EDIT_NICK_NAME" -> titleBar.setTitleText(resources.getString(R.string.mine_edit_nick_name))
            "INFO_EDIT_NAME" -> titleBar.setTitleText(resources.getString(R.string.mine_edit_name))
            "INFO_EDIT_PROFESSIONAL" -> titleBar.setTitleText(resources.getString(R.string.mine_edit_profession))
        }
        titleBar.setMenuTextListener(InfoEditClickListener(this))
    }

    override fun showErrorRes(resId: Int) {
        showToastById(resId)
    }

    override fun showError(message: String) {
        showToast(message)
    }

    override fun showLoading() {
        showLoadingDialog()
    }

    override fun hideLoading() {
        dismissLoading2()
    }

    /**
     * 保存
     */
    fun onSaveClick() {
        val value = etInput.text.toString().trim()
        // Only the nickname and name types reject blank input; any other type, such as profession,
        // may submit an empty string.
        when (editType) {
            "INFO_EDIT_NICK_NAME" -> if (TextUtils.isEmpty(value)) {
                ToastHelper.showToast(this, R.string.mine_user_info_nickname_should_not_null)
                return
            }
            "INFO_EDIT_NAME" -> if (TextUtils.isEmpty(value)) {
                ToastHelper.showToast(this, R.string.mine_user_info_name_should_not_null)
                return
            }
        }
        submitValue(value)
    }

    private fun submitValue(value: String) {
        // The comparison uses the trimmed input, so an original value of " Tom" left untouched
        // becomes "Tom", counts as a change and is submitted.
        if (value == originalValue) {
            finish()
        } else {
            mPresenter.editInfo(editType, value)
        }
    }

    /**
     * Closes the screen whenever the presenter calls this through SendCodeView.
     */
    override fun resetCodeButton() {
        finish()
    }

    override fun onDestroy() {
        super.onDestroy()
        mPresenter.detachView()
    }

}
