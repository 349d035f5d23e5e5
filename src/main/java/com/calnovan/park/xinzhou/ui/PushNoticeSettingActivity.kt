/*
 * Shows the push-notice settings screen. In initData the presenter is attached, the audio and
 * shake switches are set from AccountPreferences, the listeners are bound and the server settings
 * are loaded. showSettings then fills the four notice switches. Detaching in onDestroy stops the
 * presenter from calling back into a destroyed screen.
 */
package com.calnovan.park.xinzhou.ui

import com.calnovan.park.base.ui.BaseActivity
import com.calnovan.park.xinzhou.R
import com.calnovan.park.xinzhou.data.local.NotificationSettingData
import com.calnovan.park.xinzhou.helper.AccountPreferences
import kotlinx.android.synthetic.main.mine_activity_push_notice_setting.*
import com.alibaba.android.arouter.facade.annotation.Route

/**
 * Desc: 消息推送设置
 */
@Route(path = "/park/pushNoticeSetting")
class PushNoticeSettingActivity : BaseActivity(), AddressBasePresenter {
    /**
     * Created on first access, which happens in initData.
     */
    internal val mPresenter: MinePresenterImpl by lazy {
        MinePresenterImpl()
    }

    override fun getLayoutId(): Int =
        R.layout.mine_activity_push_notice_setting

    /**
     * The switch states are set before bindListeners, because setting isChecked after an
     * OnCheckedChangeListener is attached would fire that listener.
     */
    override fun initData() {
        super.initData()
        mPresenter.attachView(this)
        initSwitchStates()
        bindListeners()
        mPresenter.loadMineInfo()
    }

    override fun hideLoading() {
        dismissLoading2()
    }

    override fun showLoading() {
        showLoading2()
    }

    /**
     * Detaching here keeps any late presenter result from reaching this destroyed activity.
     */
    override fun onDestroy() {
        super.onDestroy()
        mPresenter.detachView()
    }

    override fun showError(data: String) {
        showToast(data)
    }

    /**
     * These switches use click listeners, which setting isChecked does not fire, so filling them
     * from server data sends no change back.
     */
    override fun showSettings(data: NotificationSettingData) {
        switchAcceptNotice.isChecked = data.isReceiveNotification
        switchSysNotice.isChecked = data.isSysNotification
        switchPlatformNotice.isChecked = data.isPlatformNotification
        switchInteractiveNotice.isChecked = data.isInteractNotification
    }

    /**
     * The four notice switches react to user clicks only, while the audio and shake switches react
     * to any change in their checked state.
     */
    private fun bindListeners() {
        switchAcceptNotice.setOnClickListener(AcceptNoticeSwitchListener(this))
        switchSysNotice.setOnClickListener(SysNoticeSwitchListener(this))
        switchPlatformNotice.setOnClickListener(PlatformNoticeClickListener(this))
        switchInteractiveNotice.setOnClickListener(InteractiveNoticeClickListener(this))
        mAudioSwitch.setOnCheckedChangeListener(AgreementSwitchListener)
        mShakeSwitch.setOnCheckedChangeListener(SettingSwitchListener)
    }

    /**
     * Reads the saved audio and shake flags, so these two switches show stored values without
     * waiting for the server.
     */
    private fun initSwitchStates() {
        val audioEnabled = AccountPreferences.isAudioEnabled
        mAudioSwitch.isChecked = audioEnabled
        val shakeEnabled = AccountPreferences.isShakeEnabled
        mShakeSwitch.isChecked = shakeEnabled
    }
}
