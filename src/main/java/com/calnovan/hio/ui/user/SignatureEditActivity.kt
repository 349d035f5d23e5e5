/*
 * Edits a signature and hands it back to the caller as an activity result. initData fills the
 * field from the "title" and "content" extras, wires the save menu and text watcher, shows the
 * length counter, then attaches the presenter. The presenter answers through onUpdateSuccess or
 * showError.
 */
package com.calnovan.hio.ui.user

import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import com.calnovan.hio.R
import com.calnovan.park.base.ui.BaseActivity
import kotlinx.android.synthetic.main.user_signature_edit_activity.*

class SignatureEditActivity : BaseActivity(), SignatureEditView {

    internal val mPresenter: SignatureEditPresenterImpl by lazy(SignaturePresenterFactory)

    override fun initData() {
        super.initData()
        val title = intent.getStringExtra("title")
        // A missing extra becomes "", so the field stays empty.
        val content = intent.getStringExtra("content") ?: ""
        if (!TextUtils.isEmpty(title)) mTitleBar.setTitleText(title)
        if (!TextUtils.isEmpty(content)) {
            mModifySignatureText.setText(content)
            // Puts the cursor after the prefilled text.
            mModifySignatureText.setSelection(mModifySignatureText.text.length)
        }

        mTitleBar.setMenuTextListener(SignatureSaveClickListener(this))
        mModifySignatureText.addTextChangedListener(SignatureTextWatcher(this))
        // The counter starts from the prefilled length, e.g. 10 for a 10-character signature.
        mModifySignatureMaxLimit.text = getString(R.string.app_edit_len_72, mModifySignatureText.text.length)

        mPresenter.attachView(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        mPresenter.detachView()
    }

    override fun onLoadingDismissed() {
        // Dismissing the loading dialog clears the presenter's disposables.
        mPresenter.clearDisposables()
    }

    override fun showError(msg: String) {
        dismissLoading2()
        showToast2(msg)
    }

    override fun getLayoutId(): Int {
        return R.layout.user_signature_edit_activity
    }

    override fun onUpdateSuccess() {
        dismissLoading2()
        val intent = Intent()
        val content = mModifySignatureText.text.toString().trim()
        // The result carries the trimmed text under "content" with RESULT_OK.
        intent.putExtra("content", content)
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    companion object {

    }
}
