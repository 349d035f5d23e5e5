/*
 * Shows the notification settings as four switches and shows or hides the detail rows to match
 * them. In initData the lazily built presenter gets this activity attached and is asked to load
 * the settings. The result arrives through showSettingNotify, which sets each switch and only then
 * attaches the change listeners. updateDetailVisibility picks the visible rows from the remind
 * switch and the Android version, and onDestroy detaches the view from the presenter.
 */
package com.calnovan.hio.ui.setting

import android.content.Context
import android.content.Intent
import android.os.Build
import android.support.v7.widget.SwitchCompat
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.calnovan.hio.R
import com.calnovan.hio.data.user.SettingNotify
import com.calnovan.park.base.ui.BaseActivity

class NotifyActivity : BaseActivity(), NotifyView {
    override fun getLayoutId(): Int {
        return R.layout.user_notify_activity
    }

    companion object {
        fun createIntent(context: Context): Intent {
            return Intent(context, NotifyActivity::class.java)
        }
    }

    /**
     * Switch states are set before the listeners are attached, so the loaded values do not reach
     * the new listeners; on a second call, the listeners from the earlier call are still attached
     * while isChecked changes.
     */
    override fun showSettingNotify(setting: SettingNotify) {
        findViewById<SwitchCompat>(R.id.mSettingNotifyRemindView).isChecked = setting.isAllowNotify
        findViewById<SwitchCompat>(R.id.mSettingNotifyDetailView).isChecked = setting.isAllowNotifyDetail
        findViewById<SwitchCompat>(R.id.mSettingNotifyVibrateView).isChecked = setting.isAllowVibrate
        findViewById<SwitchCompat>(R.id.mSettingNotifyVoiceView).isChecked = setting.isAllowVoice
        updateDetailVisibility(setting.isAllowNotify)
        findViewById<SwitchCompat>(R.id.mSettingNotifyRemindView).setOnCheckedChangeListener(
                NotifyToggleListener(this)
        )
        findViewById<SwitchCompat>(R.id.mSettingNotifyDetailView).setOnCheckedChangeListener(
                NotifyVoiceToggleListener(this)
        )
        findViewById<SwitchCompat>(R.id.mSettingNotifyVibrateView).setOnCheckedChangeListener(
                NotifyVibrateToggleListener(this)
        )
        findViewById<SwitchCompat>(R.id.mSettingNotifyVoiceView).setOnCheckedChangeListener(
                NotifyCheckedListener(this)
        )
    }

    /**
     * With allowNotify true on API 25, the detail switch, the voice/vibrate row and the tips all
     * become visible; on API 26 (O) or higher the voice/vibrate row stays GONE. With false, all
     * three are GONE.
     */
    fun updateDetailVisibility(allowNotify: Boolean) {
        if (allowNotify) {
            findViewById<SwitchCompat>(R.id.mSettingNotifyDetailView).visibility = View.VISIBLE
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                findViewById<LinearLayout>(R.id.mSettingNotifyVoiceVibrateView).visibility = View.GONE
            } else {
                findViewById<LinearLayout>(R.id.mSettingNotifyVoiceVibrateView).visibility =
                        View.VISIBLE
            }
            findViewById<TextView>(R.id.mSettingNotifyDetailTipsView).visibility = View.VISIBLE
        } else {
            findViewById<SwitchCompat>(R.id.mSettingNotifyDetailView).visibility = View.GONE
            findViewById<LinearLayout>(R.id.mSettingNotifyVoiceVibrateView).visibility = View.GONE
            findViewById<TextView>(R.id.mSettingNotifyDetailTipsView).visibility = View.GONE
        }
    }

    /**
     * NotifyPresenterFactory builds the presenter on first access, which here is initData.
     */
    private val mPresenterDelegate = lazy<SettingNotifyPresenter>(NotifyPresenterFactory)
    internal val mPresenter by mPresenterDelegate

    override fun initData() {
        super.initData()
        mPresenter.run {
            attachView(this@NotifyActivity)
            loadSettingNotify()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        mPresenter.detachView()
    }
}
