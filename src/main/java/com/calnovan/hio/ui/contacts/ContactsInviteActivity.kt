/*
 * Composes and sends an invitation to the contact named by the "mobile" and/or "imUserId" extras.
 * initInviteViews fills the sender's name, default message and avatar, either from cached
 * BaseDataInit data or through a presenter load, and wires the send button. Sending shows a
 * loading dialog and hands the trimmed message and the show-mobile switch state to the presenter.
 * Both hideLoading and showEmpty dismiss that dialog.
 */
package com.calnovan.hio.ui.contacts

import android.content.Context
import android.content.Intent

import com.calnovan.hio.BaseDataInit
import com.calnovan.hio.R
import com.calnovan.hio.common.utils.PhoneValidator
import com.calnovan.hio.data.entity.InviteDTO
import com.calnovan.hio.data.user.MyInfoData
import com.calnovan.hio.common.utils.AvatarLoader
import com.calnovan.park.base.ui.BaseActivity

import kotlinx.android.synthetic.main.contacts_invite_activity.*

class ContactsInviteActivity : BaseActivity(), BusinessCardMoreInfoView {

    // Set only from a "data" extra, which createIntent never puts, so it stays null unless a
    // caller adds one.
    private var invite: InviteDTO? = null
    private var mobile: String? = null
    private var imUserId: String? = null
    private val mPresenter: InvitePresenter by lazy {
        InvitePresenter() }

    override fun initData() {
        super.initData()
        mPresenter.attachView(this)
        mobile = intent.getStringExtra("mobile")
        imUserId = intent.getStringExtra("imUserId")
        initInviteViews()
    }

    override fun onDestroy() {
        super.onDestroy()
        mPresenter.detachView()
    }

    override fun getLayoutId(): Int {
        return R.layout.contacts_invite_activity
    }

    private fun initInviteViews() {
        // When no info is cached, the presenter loads it and delivers it through showMyInfo.
        val myInfo = BaseDataInit.getInstance().getMyInfo()
        if (myInfo == null) {
            mPresenter.loadMyInfo()
        } else {
            showMyInfo(myInfo)
        }

        intent.getSerializableExtra("data")?.let {
            // The "data" extra must be an InviteDTO; any other Serializable type makes `as` throw.
            invite = it as InviteDTO
        }

        btnSendInvite.setOnClickListener {
            // Only a present mobile number is validated; with a null mobile, for example an invite
            // by imUserId alone, sending goes straight ahead.
            if (mobile != null) {
                if (!PhoneValidator.isMobileValid(mobile!!)) {
                    showToastById(R.string.hxc_mobile_invalid)
                    return@setOnClickListener
                }
                sendInvite()
            } else {
                sendInvite()
            }
        }

    }

    private fun sendInvite() {
        showLoadingDialog()
        // Trimming turns "  hi " into "hi" before it reaches the presenter.
        val text = editTextInvite.text.toString().trim()
        val show = switchShowMobile.isChecked
        mPresenter.sendInvite(mobile, imUserId, text, show)
    }

    override fun showError(message: String) {
        showToast2(message)
    }

    override fun hideLoading() {
        dismissLoading2()
    }

    // A null result leaves the views unchanged; the default message formats contacts_invite_name
    // with the user's name.
    override fun showMyInfo(myInfo: MyInfoData?) {
        if (myInfo == null) return
        tvUserName.text = myInfo.name
        editTextInvite.setText(resources.getString(R.string.contacts_invite_name, myInfo.name))
        AvatarLoader.show(this, headerAvatar, myInfo.avatarUrl, myInfo.gender)
    }

    public override fun showToast(s: String) {
        s?.let { showToast2(it) }
    }

    override fun showEmpty() {
        dismissLoading2()
    }

    companion object {
        /**
         * mobile defaults to null, but imUserId has no default, so every caller must pass it, even
         * if only as null.
         */
        fun createIntent(context: Context, mobile: String? = null, imUserId: String?): Intent {
            return Intent(context, ContactsInviteActivity::class.java).also {
                it.putExtra("mobile", mobile)
                it.putExtra("imUserId", imUserId)
            }
        }
    }

    // This reuses the same loading dialog that sendInvite opens.
    override fun showLoading() = showLoadingDialog()

    internal val inviteOf get() = invite

    internal fun showToastRes(resId: Int) = showToastById(resId)

    internal fun invokeSendInvite() = sendInvite()
}
