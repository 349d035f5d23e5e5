/*
 * Shows and edits the settings of one chat, identified by the "m_id" extra that createIntent puts
 * in the intent. initData reads the id, attaches the presenter and asks it to load the settings.
 * The presenter answers through showSettings, which fills in the switches, attention icon, title
 * and avatar, then wires the switch and click listeners. Later view callbacks report results as
 * toasts or open the next screen. onDestroy detaches the view so that no callback reaches a
 * destroyed activity.
 */
package com.calnovan.hio.ui.chat

import android.content.Context
import android.content.Intent
import android.support.v7.widget.SwitchCompat
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import com.calnovan.hio.R
import com.calnovan.hio.common.utils.AvatarLoader
import com.calnovan.hio.data.chat.ChatSetting
import com.calnovan.hio.widget.AvatarItem
import com.calnovan.hio.widget.ItemInfo
import com.calnovan.hio.widget.TitleBar
import com.calnovan.hio.widget.dialog.DialogDeleteFragment
import com.calnovan.park.base.ui.BaseActivity

class ChatSettingActivity : BaseActivity(), ChatSettingView {
  /**
   * Set in initData before any presenter call uses it, so reading it earlier throws.
   */
  internal lateinit var mId: String
  /**
   * Created on first access, which is the attachView call in initData.
   */
  internal val mPresenter by lazy { ChatSettingPresenter() }

  override fun getLayoutId(): Int = R.layout.chat_setting_activity

  override fun initData() {
    super.initData()
    mId = intent.getStringExtra("m_id")
    mPresenter.attachView(this)
    mPresenter.loadChatSetting(mId)
  }

  override fun showSettings(setting: ChatSetting) {
    val user = setting.user
    val isDisturb = setting.isDisturb
    val isTop = setting.isTop
    val isAttention = setting.isAttention

    // The checked states are set before the listeners are attached, so filling in the loaded
    // values does not fire them on the first load.
    findViewById<SwitchCompat>(R.id.mChatSettingTop).isChecked = isTop
    findViewById<SwitchCompat>(R.id.mChatSettingNotDisturb).isChecked = isDisturb

    findViewById<SwitchCompat>(R.id.mChatSettingTop).setOnCheckedChangeListener(ChatSettingCheckListener(this))
    findViewById<SwitchCompat>(R.id.mChatSettingNotDisturb).setOnCheckedChangeListener(ChatSettingSwitchListener(this))

    if (isAttention) {
      findViewById<ImageView>(R.id.mChatSettingAttentionView).visibility = View.VISIBLE
    } else {
      findViewById<ImageView>(R.id.mChatSettingAttentionView).visibility = View.GONE
    }

    findViewById<TitleBar>(R.id.mTitleBar).setTitleText(user.name)
    // The subtitle is only set when the relationship text is non-empty; otherwise the title bar
    // keeps whatever subtitle it already had.
    if (!TextUtils.isEmpty(user.relationShip)) {
      findViewById<TitleBar>(R.id.mTitleBar).setSubTitleText(user.relationShip)
    }

    val mChatSettingAvatarView = findViewById<AvatarItem>(R.id.mChatSettingAvatarView)
    AvatarLoader.loadDefaultAvatar(this, mChatSettingAvatarView, user.avatarUrl, user.gender)

    findViewById<ItemInfo>(R.id.mChatSettingShortcut).setOnClickListener(ChatSettingAvatarClickListener(this, user))
    findViewById<ItemInfo>(R.id.mChatSettingClearRecord).setOnClickListener(ChatSettingActionClickListener(this))
    // The remaining rows get their click listeners here, so none respond until the settings have
    // loaded.
    bindClickListeners()
  }
  
  /**
   * After the settings are saved, this view callback opens the group creation screen.
   */
  override fun onSettingSaved() {
    startActivity(GroupCreateActivity.createIntent(this))
  }
  
  /**
   * Here the hideLoading callback shows the shortcut sent success toast.
   */
  override fun hideLoading() {
    showToastById(R.string.chat_setting_send_shortcuts_success)
  }
  
  /**
   * After the record is cleared, a success toast is shown and the loading indicator is dismissed.
   */
  override fun onChatCleared() {
    showToastById(R.string.chat_setting_clear_record_success)
    dismissLoading2()
  }
  
  override fun onDestroy() {
    super.onDestroy()
    mPresenter.detachView()
  }
  
  override fun showError(msg: String) {
    showToast2(msg)
  }
  
  private fun bindClickListeners() {
    findViewById<LinearLayout>(R.id.mChatSettingSearchFile).setOnClickListener(FindFileClickListener2(this))
    findViewById<LinearLayout>(R.id.mChatSettingPicture).setOnClickListener(PictureVideoClickListener(this))
    findViewById<LinearLayout>(R.id.mChatSettingSearchContent).setOnClickListener(FindContentClickListener2(this))
    findViewById<LinearLayout>(R.id.mChatSettingAddChat).setOnClickListener(ChatSettingClickListener(this))
  }
  
  /**
   * The delete result goes to ChatDeleteListener, and the fragment is shown under the
   * "clear_record" tag.
   */
  internal fun showClearRecordDialog() {
    val dialogFragment = DialogDeleteFragment.createInstance(2)
    dialogFragment.setOnDeleteListener(ChatDeleteListener(this))
    dialogFragment.show(supportFragmentManager, "clear_record")
  }
  
  companion object {
    
    /**
     * Builds the intent carrying the chat id under the same "m_id" key that initData reads.
     */
    fun createIntent(context: Context, mId: String): Intent {
      val intent = Intent(context, ChatSettingActivity::class.java)
      intent.putExtra("m_id", mId)
      return intent
    }
  }
}
