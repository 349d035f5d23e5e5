/*
 * Shows three privacy switches (contacts, hide mobile, enterprise info) backed by a lazily built
 * SecretPresenter2. initData attaches this activity to the presenter, asks it to load the settings
 * and wires the friends row. showSettingSecret receives the result, sets the switches and then
 * attaches one change listener to each.
 */
package com.calnovan.hio.ui.setting

import android.content.Context
import android.content.Intent
import android.support.v7.widget.SwitchCompat
import com.calnovan.hio.R
import com.calnovan.hio.data.user.SettingSecret
import com.calnovan.hio.widget.ItemInfo
import com.calnovan.park.base.ui.BaseActivity
import com.alibaba.android.arouter.facade.annotation.Route

/**
 * The ARouter path lets this screen be opened by route as well as through createIntent.
 */
@Route(path = "/hio/private")
class SecretActivity : BaseActivity(), SecretView {
    companion object {
        fun createIntent(context: Context): Intent {
            return Intent(context, SecretActivity::class.java)
        }
    }

    // region ***** Properties ***
    private val mPresenterDelegate = lazy<SecretPresenter2>(SecretPresenterInitializer)
    internal val mPresenter by mPresenterDelegate
    // endregion Properties ***
    override fun initData() {
        super.initData()
        mPresenter.run {
            attachView(this@SecretActivity)
            loadSecretSetting()
        }

        findViewById<ItemInfo>(R.id.mSettingFriend).setOnClickListener(SecretFriendsClickListener(this))
    }

    override fun onDestroy() {
        super.onDestroy()
        mPresenter.detachView()
    }

    override fun getLayoutId() = R.layout.setting_secret_activity

    /**
     * True only while showSettingSecret is setting the switches; it is false before the first load
     * and after each load.
     */
    internal var settingLoaded = false

    override fun showSettingSecret(setting: SettingSecret) {
        this.settingLoaded = true
        findViewById<SwitchCompat>(R.id.mSettingAllowContacts).isChecked = setting.isAllowContacts
        findViewById<SwitchCompat>(R.id.mSettingAllowHideMobile).isChecked = setting.isAllowHideMobile
        findViewById<SwitchCompat>(R.id.mSettingAllowInfo).isChecked = setting.isAllowEnterprise
        findViewById<SwitchCompat>(R.id.mSettingAllowContacts).setOnCheckedChangeListener(SecretDetailCheckedListener(this))
        findViewById<SwitchCompat>(R.id.mSettingAllowHideMobile).setOnCheckedChangeListener(SecretVoiceCheckedListener(this))
        findViewById<SwitchCompat>(R.id.mSettingAllowInfo).setOnCheckedChangeListener(SecretVibrateCheckedListener(this))
        this.settingLoaded = false
    }
}
