/*
 * Runs a voice-command screen: the Baidu speech EventManager streams recognition events into
 * onEvent, and the final text is matched against pinyin patterns in parseDomainIntent. The matched
 * command either signs attendance through a location fix and the presenter, or looks up contacts
 * and then opens a card, a chat, a send dialog or the dialer. Each exchange is appended as bubbles
 * to the shared items list behind the RecyclerView. When several contacts or numbers match, mode,
 * resultStart and resultEnd remember that block, so a later spoken ordinal or a tap can pick from
 * it. The state field decides what showItems and the replay control do next, and delayed jumps go
 * through a weakly referenced Handler so the reply is visible before the screen changes.
 */
package com.calnovan.hio.ui.speech

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Handler
import android.os.Message
import android.support.v7.widget.LinearLayoutManager
import android.text.TextUtils
import android.util.Log
import android.view.View
import com.baidu.location.BDAbstractLocationListener
import com.baidu.location.BDLocation
import com.baidu.location.LocationClient
import com.baidu.location.LocationClientOption
import com.baidu.speech.EventListener
import com.baidu.speech.EventManager
import com.baidu.speech.EventManagerFactory
import com.baidu.speech.asr.SpeechConstant
import com.calnovan.hio.AppInfo
import com.calnovan.hio.R
import com.calnovan.hio.common.utils.DialogUtil
import com.calnovan.hio.common.utils.KBPermission
import com.calnovan.hio.common.utils.LogUtils
import com.calnovan.hio.common.utils.Logger
import com.calnovan.hio.common.utils.PermissionUtils
import com.calnovan.hio.data.attendance.AttendanceDTO
import com.calnovan.hio.data.local.RLMUserHelper
import com.calnovan.hio.data.user.MyInfoDTO
import com.calnovan.hio.data.user.User
import com.calnovan.hio.ui.chat.ChatActivity
import com.calnovan.hio.ui.contacts.BusinessCardActivity
import com.calnovan.hio.widget.dialog.DialogConfirmFragment
import com.calnovan.hio.widget.dialog.OnConfirmListener
import com.calnovan.park.base.ui.BaseActivity
import com.calnovan.park.base.utils.AccountHelper
import kotlinx.android.synthetic.main.speech_activity.*
import java.lang.ref.WeakReference
import org.json.JSONException
import org.json.JSONObject

/**
 * 智能语音识别
 */
class SpeechActivity : BaseActivity(), EventListener, SpeechView {

  /**
   * The whole conversation shown by the adapter; handlers only append to it, so positions stored
   * in resultStart and resultEnd keep pointing at the same entries as later bubbles are added.
   */
  private val items = ArrayList<SpeechItem>()
  private lateinit var adapter: SpeechAdapter
  private lateinit var asrManager: EventManager

  /**
   * Created during construction, so its Handler binds to the thread building the activity; every
   * delayed navigation message goes through it, and onDestroy clears them all.
   */
  private val handler = SpeechHandler(this)
  /**
   * One of the STATE_* values; initData sets STATE_INIT, and showItems, toggleRecognition and
   * onPermissionGranted branch on it.
   */
  private var state = STATE_IDLE
  /**
   * A SpeechMode value that decides how a later ordinal or a tap on a listed item is handled; 0,
   * equal to SPEECH_NONE, is what isNormalMode treats as normal.
   */
  private var mode = 0
  /**
   * Index in items of the first selectable entry of the latest candidate list, with resultEnd the
   * last; e.g. with 4 items already shown, a reply of 2 bubbles and 3 matching users, resultStart
   * is 6 and resultEnd is 8. Zero means no list has been offered yet, and selectByIndex rejects
   * it.
   */
  private var resultStart = 0
  private var resultEnd = 0
  /**
   * Set when a final partial result has been handled, so the asr.finish event that follows does
   * not replace the reply with the error view.
   */
  private var ignoreFinish = false
  /**
   * The ConstantCommand matched last, or -1; buildCommandText reuses it to rephrase the user's
   * bubble.
   */
  private var commandType = -1

  /**
   * True from startLocating until the fix is submitted or fails; item taps are ignored meanwhile.
   */
  private var locating = false
  private lateinit var locationClient: LocationClient
  private val locationListener = SpeechLocationListener()
  /**
   * Lazy, so the presenter is created when initData attaches the view; onDestroy detaches it.
   */
  private val presenter: AttendancePresenter by lazy {
    AttendancePresenter()
  }

  override fun getLayoutId(): Int {
    return R.layout.speech_activity
  }

  /**
   * The location client and recognizer must exist before the permission check at the end can start
   * listening, and STATE_INIT routes onPermissionGranted to resumeListening. Message 1 is
   * MESSAGE_NEED_HELP, which after one second brings in the help tips.
   */
  override fun initData() {
    super.initData()
    presenter.attachView(this)

    initLocation()

    asrManager = EventManagerFactory.create(this, "asr")
    asrManager.registerListener(this)

    adapter = SpeechAdapter(items, AddItemAction(this))
    mSpeechRecyclerView.adapter = adapter
    mSpeechRecyclerView.layoutManager = LinearLayoutManager(this)
    state = STATE_INIT

    mSpeechBackView.setOnClickListener(CloseClickListener(this))
    mSpeechView.setOnClickListener(ReplayClickListener(this))
    mSpeechSmileShadowView.setOnClickListener(ResetClickListener(this))

    showIdleView()
    sendDelayed(1, 1000)
    checkPermissionAndStart()
  }

  /**
   * Both request codes rebuild a permission-to-result map from the two parallel arrays before
   * asking PermissionUtils. A denied location request reports a sign-in failure; a denied audio
   * request only shows the replay control in the error state.
   */
  override fun onRequestPermissionsResult(requestCode: Int,
      permissions: Array<out String>, grantResults: IntArray) {
    if (requestCode == REQUEST_CODE_LOCATION) {
      val pairs = HashMap<String, Int>()
      permissions.indices.forEach {
        pairs[permissions[it]] = grantResults[it]
      }
      if (PermissionUtils.isLocationGranted(pairs)) {
        startLocating()
      } else {
        onLocateFailed()
      }
    } else if (requestCode == REQUEST_CODE_VOICE) {
      val pairs = HashMap<String, Int>()
      permissions.indices.forEach {
        pairs[permissions[it]] = grantResults[it]
      }
      if (PermissionUtils.isAudioStorageGranted(pairs)) {
        onPermissionGranted()
      } else {
        showSpeechText()
      }
    }
  }

  override fun onEvent(name: String, params: String?, byte: ByteArray?, offset: Int, length: Int) {
    Log.i("tag_name", name)
    if (params != null) {
      Log.i("tag_params", params)
    }

    when (name) {
      "asr.partial" -> {
        // Only a partial event flagged as final is acted on: its original JSON is reduced to the
        // best candidate text, which is parsed as a command, and ignoreFinish is set so the
        // following asr.finish is consumed.
        if (params != null) {
          val result = RecognitionResult.parse(params)
          if (result.isFinalResult()) {
            LogUtils.logger.debug("origalJson:" + result.origalJson)
            val origJson = result.origalJson
            if (origJson != null) {
              val words = RecognitionResult.parseBestResult(origJson)
              if (words != null) {
                ignoreFinish = true
                parseDomainIntent(words)
              }
            }
          }
        }
      }
      "asr.finish" -> {
        // A finish event that carries an error, has no params, or was not preceded by a final text
        // shows the error/help view; otherwise the flag is cleared and the reply already shown
        // stays.
        LogUtils.logger.debug("params:" + params)
        if (params != null) {
          if (RecognitionResult.parse(params).hasError()) {
            isWindowTranslucent()
          } else {
            if (ignoreFinish) {
              ignoreFinish = false
            } else {
              isWindowTranslucent()
            }
          }

        } else {
          isWindowTranslucent()
        }
      }
      "asr.volume" -> {
        // Volume events arrive because startAsr enables ACCEPT_AUDIO_VOLUME; the percentage drives
        // the shadow animation, and JSON that cannot be parsed is skipped.
        if (params != null) {
          val volume = parseVolume(params)
          if (volume != null) {
            LogUtils.logger.debug(("volumePercent:" + volume.volumePercent
                + ",volume:" + volume.volume))
            mSpeechSmileShadowView.setVolume(volume.volumePercent)
          }
        }
      }
    }
  }

  /**
   * Any presenter error is shown as a failed location sign-in, since submitAttendance is the only
   * presenter request made in this class.
   */
  override fun showError(errorCode: Int, msg: String) {
    onLocateFailed()
  }

  /**
   * Sign-in and sign-out times both end in onSignResult and differ only in the signIn flag that
   * picks the success string.
   */
  override fun showSignInTime(signTime: String) {
    onSignResult(signTime)
  }

  override fun showSignOutTime(signOutTime: String) {
    onSignResult(signOutTime, false)
  }

  // 解析音量，把json格式转换为对象
  private fun parseVolume(jsonStr: String): Volume? {
    var volume: Volume?
    try {
      // Both keys must be present as integers; a missing key or malformed JSON makes the parse
      // throw JSONException, and the method returns null.
      val json = JSONObject(jsonStr)
      val percent = json.getInt("volume-percent")
      val vol = json.getInt("volume")
      volume = Volume(percent, vol)
    } catch (e: JSONException) {
      e.printStackTrace()
      volume = null
    }
    return volume
  }

  // 显示初始界面
  private fun showIdleView() {
    // hideAllViews runs first, so only the smile and greeting views are left visible.
    hideAllViews()
    mSpeechSmileView.visibility = View.VISIBLE
    mSpeechHiView.visibility = View.VISIBLE
  }

  // 隐藏所有控件
  private fun hideAllViews() {
    // Also stops the shadow animation so a hidden view does not keep animating; every
    // screen-layout method here starts from this.
    mSpeechSmileShadowView.visibility = View.INVISIBLE
    mSpeechSmileShadowView.stopAnim()
    mSpeechView.visibility = View.GONE
    mSpeechSmileView.visibility = View.GONE
    mSpeechHiView.visibility = View.GONE
    mSpeechTipsView.visibility = View.GONE
    mSpeechTipsContentView.visibility = View.GONE
    mSpeechRecyclerView.visibility = View.GONE
  }

  private fun resetState() {

  }

  // 识别异常
  private fun isWindowTranslucent() {
    // Always records STATE_ERROR, but switches to the help tips only when no conversation exists
    // yet; with items present the list stays as it is.
    state = STATE_ERROR
    if (items.size > 0) {
      return
    }
    hideAllViews()
    mSpeechTipsView.visibility = View.VISIBLE
    mSpeechTipsView.text = getString(R.string.speech_need_help)
    mSpeechTipsContentView.visibility = View.VISIBLE
    mSpeechTipsContentView.text = getString(R.string.speech_to_me_content)
    mSpeechView.visibility = View.VISIBLE
  }

  // 初始化定位
  private fun initLocation() {
    // Configured once with GPS on, high-accuracy mode, bd09ll coordinates, address lookup and a
    // 30000 ms scan span; the listener stops the client after its first callback, so each
    // startLocating yields one report.
    locationClient = LocationClient(this)
    locationClient.registerLocationListener(locationListener)
    val option = LocationClientOption()
    option.setOpenGps(true)
    option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy)
    option.setCoorType("bd09ll")
    option.setScanSpan(30000)
    option.setIsNeedAddress(true)
    locationClient.setLocOption(option)
  }

  // 是否是普通模式 语音识别内容模式
  private fun isNormalMode(): Boolean {
    // Zero equals SpeechMode.SPEECH_NONE; showItems uses this to decide whether an idle state
    // starts listening again by itself.
    return mode == 0
  }

  // 显示识别出语音内容
  private fun showSpeechText() {
    // Leaves the conversation on screen and shows the replay control in the error state; called
    // before leaving for another screen and when audio permission or a dialog is declined.
    state = STATE_ERROR
    mSpeechView.visibility = View.VISIBLE
    mSpeechSmileShadowView.visibility = View.INVISIBLE
    mSpeechSmileShadowView.stopAnim()
  }

  // 开始定位
  private fun startLocating() {
    // The result arrives later in SpeechLocationListener, which either submits attendance or calls
    // onLocateFailed.
    locating = true
    locationClient.start()
  }

  // 定位失败回调
  private fun onLocateFailed() {
    // Rewrites the last bubble, the prompt added by showSignPrompt, to the sign-in error text and
    // sets its isPhone flag; showItems with an empty list then refreshes and, in STATE_ERROR,
    // shows the replay control.
    locating = false
    state = STATE_ERROR
    if (items.size > 0) {
      val last = items[items.size - 1]
      last.name = getString(R.string.speech_sign_in_error)
      last.isPhone = true
      adapter.notifyDataSetChanged()
    }
    showItems(ArrayList<SpeechItem>())
  }

  // 定位签到
  private fun onSignResult(signTime: String, signIn: Boolean = true) {
    // STATE_IDLE together with mode 0 (set by showSignPrompt) makes showItems show the replay
    // control instead of listening again.
    locating = false
    state = STATE_IDLE

    if (items.size > 0) {
      val last = items[items.size - 1]
      // The chosen string resource takes the time as its format argument; signIn false selects the
      // sign-out text.
      last.name = getString(if (signIn)
        R.string.speech_sign_in_success else R.string.speech_sign_out_success, signTime)
      items[items.size - 1].isPhone = true
    }
    showItems(ArrayList<SpeechItem>())
  }

  // 签到命令结果显示
  private fun onSignInCommand() {
    // Sign-in and sign-out show the same prompt; which success text appears depends on whether
    // showSignInTime or showSignOutTime is called back.
    showSignPrompt()
  }

  // 签退命令结果显示
  private fun onSignOutCommand() {
    showSignPrompt()
  }

  // 签字提示
  private fun showSignPrompt() {
    resetState()
    // Mode 0 sends any later ordinal to the error reply in selectByIndex and keeps showItems from
    // restarting listening after the prompt.
    mode = 0
    val user = getString(R.string.speech_cmd_sign)
    val tip = getString(R.string.speech_sign)
    val items = ArrayList<SpeechItem>()
    items.add(SpeechItem(SpeechItemType.RIGHT_USER.code, "", "", "", user, "", false))
    items.add(SpeechItem(SpeechItemType.LEFT_USER.code, "", "", "", tip, "", false))
    showItems(items)
    // Locates at once if permission is held; otherwise the answer comes back through
    // onRequestPermissionsResult with REQUEST_CODE_LOCATION.
    if (PermissionUtils.hasLocationPermissions(this)) {
      startLocating()
    } else {
      PermissionUtils.requestLocationPermissions(this, REQUEST_CODE_LOCATION)
    }
  }

  // 语音识别
  private fun toggleRecognition() {
    // While listening, a tap stops recognition; in STATE_SPEAKING (a delayed jump or send dialog
    // pending) taps do nothing; any other state rechecks permissions and starts again.
    if (state == STATE_LISTENING) {
      stopAsr()
    } else if (state != STATE_SPEAKING) {
      checkPermissionAndStart()
    }
  }

  // 语音识别中界面显示
  private fun showListening() {
    // Full listening layout, used only when the conversation is empty; resumeListening keeps the
    // list and just swaps the replay control for the animation.
    state = STATE_LISTENING
    hideAllViews()
    mSpeechSmileView.visibility = View.VISIBLE
    mSpeechTipsView.visibility = View.VISIBLE
    mSpeechTipsView.text = getString(R.string.speech_listening)
    mSpeechSmileShadowView.visibility = View.VISIBLE
    mSpeechSmileShadowView.startAnim()
  }

  // 开始语音识别
  private fun startAsr() {
    // The map becomes the JSON start parameters: volume callbacks feed the animation, and disabled
    // punctuation keeps punctuation marks out of the text whose length parseDomainIntent checks.
    // The PID value is passed as given.
    val params = LinkedHashMap<String, Any>()
    params.put(SpeechConstant.ACCEPT_AUDIO_VOLUME, true)
    params.put(SpeechConstant.PID, "15361")
    params.put(SpeechConstant.DISABLE_PUNCTUATION, true)
    val json = JSONObject(params).toString()
    asrManager.send(SpeechConstant.ASR_START, json, null, 0, 0)
  }

  // 检测录音权限
  private fun checkPermissionAndStart() {
    // With permissions granted but KBPermission reporting that recording is unavailable, a dialog
    // pointing to settings is shown and listening is still attempted; without permissions the
    // request's answer is routed back via REQUEST_CODE_VOICE.
    if (PermissionUtils.hasAudioStoragePermissions(this)) {
      if (!KBPermission.canRecord(this)) {
        val message = getString(R.string.permission_message_always_failed_voice)
        val dialog = DialogConfirmFragment.createInstance(message)
        dialog.setOnConfirmListener(PermissionConfirmListener(this))
        dialog.show(supportFragmentManager, "permission_setting")
      }
      onPermissionGranted()
    } else {
      PermissionUtils.requestAudioStoragePermissions(this, REQUEST_CODE_VOICE)
    }
  }

  // 恢复录音
  private fun resumeListening() {
    // Keeps the existing conversation on screen and only hides the replay control while listening.
    state = STATE_LISTENING
    startAsr()
    mSpeechView.visibility = View.GONE
    mSpeechSmileShadowView.visibility = View.VISIBLE
    mSpeechSmileShadowView.startAnim()
  }

  // 如果语音内容模式没有则开始语音识别
  private fun startListeningIfIdle() {
    // An empty conversation gets the full listening layout; otherwise listening resumes beneath
    // the list.
    if (items.size > 0) {
      resumeListening()
    } else {
      state = STATE_LISTENING
      showListening()
      startAsr()
    }
  }

  private fun onPermissionGranted() {
    // STATE_LISTENING and STATE_SPEAKING match no branch, so nothing is started while already
    // listening or while a jump is pending.
    when (state) {
      STATE_INIT -> resumeListening()
      STATE_ERROR -> {
        // If the help tips are showing, their text is switched to the listening prompt before
        // listening restarts.
        if (mSpeechTipsView.visibility == View.VISIBLE) {
          mSpeechTipsView.text = getString(R.string.speech_listening)
        }
        startListeningIfIdle()
      }
      STATE_IDLE -> startListeningIfIdle()
    }
  }

  // 暂停语音识别
  private fun stopAsr() {
    // Sends ASR_STOP; cancelAsr sends ASR_CANCEL instead and is what onPause and onDestroy use.
    asrManager.send(SpeechConstant.ASR_STOP, null, null, 0, 0)
  }

  // 放弃语音识别
  private fun cancelAsr() {
    asrManager.send(SpeechConstant.ASR_CANCEL, "{}", null, 0, 0)
  }

  /**
   * Releases in turn the presenter view, the animation, the location client, every pending delayed
   * message (so no card, chat or dial jump fires afterwards) and the recognizer session.
   */
  override fun onDestroy() {
    super.onDestroy()
    presenter.detachView()
    mSpeechSmileShadowView.release()
    locationClient.stop()
    handler.removeCallbacksAndMessages(null)
    cancelAsr()
  }

  override fun onPause() {
    // Cancelling recognition and showing the replay control means a tap is needed to listen again
    // after returning; with an empty conversation the help tips are also restored.
    mSpeechSmileShadowView.onPause()
    cancelAsr()
    showSpeechText()
    if (items.isEmpty()) {
      resetScreenOrientation()
    }
    super.onPause()
  }

  override fun onResume() {
    mSpeechSmileShadowView.onResume()
    super.onResume()
  }

  /**
   * Taps are ignored while locating. PHONE entries dial their number directly; USER entries act by
   * the mode left by the last multi-result command, and each branch stops recognition before
   * acting.
   */
  private fun handleItemClick(item: SpeechItem) {
    if (locating) {
      return
    }
    if (item.itemType == SpeechItemType.PHONE.code) {
      stopAsr()
      dialItem(item)
    } else if (item.itemType == SpeechItemType.USER.code) {
      when (mode) {
        SpeechMode.SPEECH_QUERY -> {
          stopAsr()
          openCardFor(item)
        }
        SpeechMode.SPEECH_CALL -> {
          stopAsr()
          callItem(item)
        }
        SpeechMode.SPEECH_SEND -> {
          stopAsr()
          chatItem(item)
        }
        SpeechMode.SPEECH_COME -> {
          stopAsr()
          // For SPEECH_COME the tapped item's index is rendered as a spoken ordinal, e.g. index 2
          // becomes the CMD_several text with the word for two.
          sendMessageToItem(buildCommandText(ConstantCommand.CMD_several,
              numberToText(item.index)), item)
        }
      }
    }
  }

  // 查看他人名片
  private fun openCardFor(item: SpeechItem) {
    // A null userId is skipped without feedback; chatItem and sendMessageToItem follow the same
    // rule.
    if (item.userId != null) {
      openCard(item.userId)
    }
  }

  // 打电话给某人
  private fun callItem(item: SpeechItem) {
    // Shows DialogUtil's call dialog with the name, avatar, both numbers and gender rather than
    // dialing directly.
    DialogUtil.showCallPhoneDialog(this, item.name,
        item.avatarUrl, item.phoneNumber, item.gender, item.officeNumber)
  }

  // 跟某人发消息
  private fun chatItem(item: SpeechItem) {
    if (item.userId != null) {
      startChat(item.userId)
    }
  }

  // 给某人发消息
  private fun sendMessageToItem(cmd: String, item: SpeechItem) {
    if (item.userId != null) {
      // STATE_SPEAKING keeps showItems from showing the replay control and keeps toggleRecognition
      // inert until a dialog button leads to showSpeechText.
      state = STATE_SPEAKING
      val items = ArrayList<SpeechItem>()
      items.add(SpeechItem(SpeechItemType.RIGHT_USER.code, "", "", "", cmd, "", false))
      items.add(SpeechItem(SpeechItemType.LEFT_USER.code, "", "", "", getString(
        R.string.speech_in_the_notice), "", false))
      showItems(items)

      val user = User()
      user.avatarUrl = item.avatarUrl
      user.gender = item.gender
      user.name = item.name
      user.mId = item.userId
      openUserCard(getString(R.string.speech_send_msg_come_on), user)
    }
  }

  /**
   * Appends to the shared list, refreshes, and keeps the newest bubble in view once there are more
   * than 3. Then the state applies: error shows the replay control, idle either restarts listening
   * (a list awaits a choice) or shows the control, speaking hides it. An empty list just refreshes
   * and reapplies the state.
   */
  private fun showItems(items: List<SpeechItem>) {
    hideAllViews()
    mSpeechRecyclerView.visibility = View.VISIBLE
    if (!items.isEmpty()) {
      this.items.addAll(items)
    }
    adapter.notifyDataSetChanged()
    if (this.items.size > 3) {
      mSpeechRecyclerView.scrollToPosition(this.items.size - 1)
    }
    if (state == STATE_ERROR) {
      mSpeechView.visibility = View.VISIBLE
    } else if (state == STATE_IDLE) {
      if (!isNormalMode()) {
        startListeningIfIdle()
      } else {
        mSpeechView.visibility = View.VISIBLE
      }
    } else if (state == STATE_SPEAKING) {
      mSpeechView.visibility = View.GONE
    }
  }

  /**
   * One match rephrases the user bubble with the real name and schedules a chat; several append
   * the list in SPEECH_SEND mode, marked by resultStart/resultEnd, with state idle so listening
   * restarts for an ordinal; none gives the error reply. The call, come and query handlers share
   * this shape.
   */
  private fun handleSendCommand(fullText: String, name: String) {
    resetState()
    val userList = RLMUserHelper.getInstance().getUserSpeechItemByName(name)
    val userItems = ArrayList<SpeechItem>()
    val rightItem = SpeechItem(SpeechItemType.RIGHT_USER.code, "", "", "", fullText, "", false)
    userItems.add(rightItem)
    mode = SpeechMode.SPEECH_NONE
    if (!userList.isEmpty()) {
      if(userList.size == 1) {
        val userId = userList[0].userId
        val userName = userList[0].name
        if(userName != null) {
         val text = buildCommandText(commandType, userName)
         rightItem.name = text
        }
        promptSend(userId, userItems)
      }else {
        mode = SpeechMode.SPEECH_SEND
        state = STATE_IDLE
        userItems.add(SpeechItem(SpeechItemType.LEFT_USER.code, "", "", "",
            getString(R.string.speech_find_more_contacts), "", false))
        // Computed before the users are added: existing items plus the two bubbles ahead of the
        // list, which is the position the first user takes once showItems appends userItems.
        resultStart = items.size + userItems.size
        userItems.addAll(userList)
        resultEnd = resultStart + userList.size - 1
      }
    } else {
      state = STATE_ERROR
      userItems.add(SpeechItem(SpeechItemType.LEFT_USER.code, "", "", "",
          getString(R.string.speech_find_no_contacts), "", false))
    }
    showItems(userItems)
  }

  // 提示发消息
  private fun promptSend(userId: String?, userItems: ArrayList<SpeechItem>) {
    // Starts as speaking and drops to error when the match is the current account; otherwise a
    // reply bubble is added and the chat opens after CARD_DELAY.
    state = STATE_SPEAKING
    if(userId != null) {
      val account = AccountHelper.getUserId()
      if(account == userId) {
        state = STATE_ERROR
        userItems.add(SpeechItem(SpeechItemType.LEFT_USER.code, "", "", "",
            getString(R.string.speech_send_msg_error), "", false))
      }else {
        userItems.add(SpeechItem(SpeechItemType.LEFT_USER.code, "", "", "",
            getString(R.string.speech_right), "", false))
        scheduleChat(userId)
      }
    }
  }

  private fun handleCallCommand(fullText: String, name: String) {
    resetState()
    val userList = RLMUserHelper.getInstance().getUserSpeechItemByName(name)
    val userItems = ArrayList<SpeechItem>()
    val rightItem = SpeechItem(SpeechItemType.RIGHT_USER.code, "", "", "", fullText, "", false)
    userItems.add(rightItem)
    mode = SpeechMode.SPEECH_NONE
    if (!userList.isEmpty()) {
      if(userList.size == 1) {
        val userName = userList[0].name
        if(userName != null) {
          val text = buildCommandText(commandType, userName)
          rightItem.name = text
        }
        // A single match goes straight to number handling, which may offer a second list, this
        // time of numbers.
        handleRecordNumbers(userList[0], userItems)
      }else {
        mode = SpeechMode.SPEECH_CALL
        state = STATE_IDLE
        userItems.add(SpeechItem(SpeechItemType.LEFT_USER.code, "", "", "",
            getString(R.string.speech_find_more_result), "", false))
        resultStart = items.size + userItems.size
        userItems.addAll(userList)
        resultEnd = resultStart + userList.size - 1
      }
    } else {
      state = STATE_ERROR
      userItems.add(SpeechItem(SpeechItemType.LEFT_USER.code, "", "", "",
          getString(R.string.speech_find_no_contacts), "", false))
    }
    showItems(userItems)
  }

  // 处理个人记录号码
  private fun handleRecordNumbers(item: SpeechItem, userItems: ArrayList<SpeechItem>) {
    // Neither number gives an error. Both give a two-entry list in SPEECH_DIAL mode: ordinal 1 is
    // the entry built with false (dialed via officeNumber) and ordinal 2 the one built with true
    // (via phoneNumber). With exactly one number, that number is announced and dialed after the
    // delay.
    state = STATE_SPEAKING
    if (TextUtils.isEmpty(item.officeNumber) && TextUtils.isEmpty(item.phoneNumber)) {
      state = STATE_ERROR
      userItems.add(SpeechItem(SpeechItemType.LEFT_USER.code, "", "", "",
          getString(R.string.speech_find_no_number), "", false))
    } else {
      if (!TextUtils.isEmpty(item.officeNumber)) {
        if (!TextUtils.isEmpty(item.phoneNumber)) {
          mode = SpeechMode.SPEECH_DIAL
          state = STATE_IDLE
          userItems.add(SpeechItem(SpeechItemType.LEFT_USER.code, "", "", "",
              getString(R.string.speech_find_more_number), "", false))
          resultStart = items.size + userItems.size
          userItems.add(SpeechItem(SpeechItemType.PHONE.code, item.userId, item.phoneNumber,
              item.officeNumber, item.name, item.job, false, item.department,
              item.avatarUrl, item.gender, 1))
          userItems.add(SpeechItem(SpeechItemType.PHONE.code, item.userId, item.phoneNumber,
              item.officeNumber, item.name, item.job, true, item.department,
              item.avatarUrl, item.gender, 2))
          // Two entries, so resultEnd is resultStart + 1 and only ordinals 1 and 2 pass the range
          // check in selectByIndex.
          resultEnd = resultStart + 1
        } else {
          if (item.officeNumber != null && item.name != null) {
            promptCall(item.officeNumber, item.name, userItems)
          }
        }
      } else {
        if (item.phoneNumber != null && item.name != null) {
          promptCall(item.phoneNumber, item.name, userItems)
        }
      }
    }
  }

  // 提示拨打
  private fun promptCall(number: String, name: String, userItems: ArrayList<SpeechItem>) {
    // The announcement is added before scheduling, so it shows during the 2000 ms CARD_DELAY.
    userItems.add(SpeechItem(SpeechItemType.LEFT_USER.code, "", "", "",
        getString(R.string.speech_calling, name), "", false))
    scheduleDial(number)
  }

  // 名片延迟跳转
  private fun scheduleCard(userId: String) {
    // All three schedulers use CARD_DELAY and carry their target as a String in obj, which
    // SpeechHandler checks before acting.
    val message = Message.obtain()
    message.what = MESSAGE_OPEN_CARD
    message.obj = userId
    handler.sendMessageDelayed(message, CARD_DELAY.toLong())
  }

  // 聊天延迟跳转
  private fun scheduleChat(userId: String) {
    val message = Message.obtain()
    message.what = MESSAGE_START_CHAT
    message.obj = userId
    handler.sendMessageDelayed(message, CARD_DELAY.toLong())
  }

  // 拨打延迟跳转
  private fun scheduleDial(phone: String) {
    val message = Message.obtain()
    message.what = MESSAGE_DIAL
    message.obj = phone
    handler.sendMessageDelayed(message, CARD_DELAY.toLong())
  }

  // 拨打电话
  private fun dialNumber(number: String) {
    // The dial intent starts only if some activity resolves it; otherwise nothing opens.
    showSpeechText()
    val intent = Intent(Intent.ACTION_DIAL)
    intent.data = Uri.parse("tel:" + number)
    if (intent.resolveActivity(packageManager) != null) {
      startActivity(intent)
    }
  }

  // 打开聊天
  private fun startChat(userId: String) {
    showSpeechText()
    startActivity(ChatActivity.createSingleChatIntent(this, userId))
  }

  // 打开名片
  private fun openCard(userId: String) {
    showSpeechText()
    startActivity(BusinessCardActivity.createIntent(this, MyInfoDTO(null, userId), null))
  }

  /**
   * Used by the query command: a reply bubble confirms and the contact's card opens after the
   * delay; without a userId only the bubble appears.
   */
  private fun addFollowUp(userId: String?, userItems: ArrayList<SpeechItem>) {
    state = STATE_SPEAKING
    userItems.add(SpeechItem(SpeechItemType.LEFT_USER.code, "", "", "",
        getString(R.string.speech_right), "", false))
    if (userId != null) {
      scheduleCard(userId)
    }
  }

  // 显示帮助提示
  private fun resetScreenOrientation() {
    // Shows the help tips without touching the list; triggered by MESSAGE_NEED_HELP one second
    // after start and by onPause when the conversation is empty.
    mSpeechSmileView.visibility = View.GONE
    mSpeechTipsView.visibility = View.GONE
    mSpeechTipsView.visibility = View.VISIBLE
    mSpeechHiView.visibility = View.GONE
    mSpeechTipsView.text = getString(R.string.speech_need_help)
    mSpeechTipsContentView.visibility = View.VISIBLE
    mSpeechTipsContentView.text = getString(R.string.speech_to_me_content)
  }

  // 处理其他命令
  private fun showUnknownCommand(fullText: String) {
    // Fallback for text that matched no command while a conversation exists: echoes it and answers
    // with the error string.
    state = STATE_ERROR
    val items = ArrayList<SpeechItem>()
    items.add(SpeechItem(SpeechItemType.RIGHT_USER.code, "", "", "", fullText, "", false))
    items.add(SpeechItem(SpeechItemType.LEFT_USER.code, "", "", "", getString(R.string.speech_error), "", false))
    showItems(items)
  }

  // 处理来电/访命令
  private fun handleComeCommand(fullText: String, name: String) {
    resetState()
    // For a single match the SpeechItem's fields are copied into a User, and handleUserMessage
    // shows the send dialog.
    val userList = RLMUserHelper.getInstance().getUserSpeechItemByName(name)
    val userItems = ArrayList<SpeechItem>()
    val rightItem = SpeechItem(SpeechItemType.RIGHT_USER.code, "", "", "", fullText, "", false)
    userItems.add(rightItem)
    mode = SpeechMode.SPEECH_NONE
    if (!userList.isEmpty()) {
      if(userList.size == 1) {
        val user = userList[0]
        val userName = user.name
        if(userName != null) {
          val text = buildCommandText(commandType, userName)
          rightItem.name = text
        }
        val userObj = User()
        userObj.avatarUrl = user.avatarUrl
        userObj.gender = user.gender
        userObj.name = user.name
        userObj.mId = user.userId
        handleUserMessage(userObj, userItems)
      }else {
        mode = SpeechMode.SPEECH_COME
        state = STATE_IDLE
        userItems.add(SpeechItem(SpeechItemType.LEFT_USER.code, "", "", "",
            getString(R.string.speech_find_more_contacts), "", false))
        resultStart = items.size + userItems.size
        userItems.addAll(userList)
        resultEnd = resultStart + userList.size - 1
      }
    } else {
      state = STATE_ERROR
      userItems.add(SpeechItem(SpeechItemType.LEFT_USER.code, "", "", "",
          getString(R.string.speech_find_no_contacts), "", false))
    }
    showItems(userItems)
  }

  // 按序号选择列表中的联系人或号码
  private fun selectByIndex(i: Int) {
    val userItems = ArrayList<SpeechItem>()
    // The user bubble shows the ordinal as words through the CMD_several or CMD_several_same text.
    userItems.add(SpeechItem(SpeechItemType.RIGHT_USER.code, "", "", "",
        buildCommandText(commandType, numberToText(i)), "", false))
    val start = resultStart
    // Rejected when the ordinal was not recognized (-1), no list has been offered (resultStart 0)
    // or it exceeds the list size; e.g. resultStart 6 and resultEnd 8 accept 1 to 3, and 2 selects
    // items[7].
    if (i == -1 || start == 0 || resultEnd - start + 1 < i) {
      state = STATE_ERROR
      userItems.add(SpeechItem(SpeechItemType.LEFT_USER.code, "", "", "",
          getString(R.string.speech_error), "", false))
    }else {
      val item = items[start + i - 1]
      // Acts by the mode of the last list: SPEECH_CALL may open a further number list, SPEECH_DIAL
      // dials the chosen entry by its isPhone flag, and SPEECH_NONE falls to the error reply.
      when (mode) {
        SpeechMode.SPEECH_QUERY -> addFollowUp(item.userId, userItems)
        SpeechMode.SPEECH_COME -> {
          val user = User()
          user.avatarUrl = item.avatarUrl
          user.gender = item.gender
          user.name = item.name
          user.mId = item.userId
          handleUserMessage(user, userItems)
        }
        SpeechMode.SPEECH_CALL -> handleRecordNumbers(item, userItems)
        SpeechMode.SPEECH_DIAL -> if (item.isPhone) {
          if (item.phoneNumber != null && item.name != null) {
            promptCall(item.phoneNumber, item.name, userItems)
          }
        } else {
          if (item.officeNumber != null && item.name != null) {
            promptCall(item.officeNumber, item.name, userItems)
          }
        }
        SpeechMode.SPEECH_SEND -> promptSend(item.userId, userItems)
        else -> {
          state = STATE_ERROR
          userItems.add(SpeechItem(SpeechItemType.LEFT_USER.code, "", "", "",
              getString(R.string.speech_error), "", false))
        }
      }
    }
    showItems(userItems)
  }

  /**
   * 把数字转成中文
   */
  private fun numberToText(i: Int): String {
    // Only 1 to 9 map to strings; any other value gives an empty string.
    when (i) {
      1 -> return getString(R.string.app_one)
      2 -> return getString(R.string.app_two)
      3 -> return getString(R.string.app_three)
      4 -> return getString(R.string.app_four)
      5 -> return getString(R.string.app_five)
      6 -> return getString(R.string.app_six)
      7 -> return getString(R.string.app_seven)
      8 -> return getString(R.string.app_eight)
      9 -> return getString(R.string.app_nine)
      else -> return ""
    }
  }

  // 根据命令类型生成显示的命令文本
  private fun buildCommandText(type: Int, content: String): String {
    // The sign-in and sign-out texts ignore content; an unknown type yields just a pair of quote
    // marks.
    return when (type) {
      ConstantCommand.CMD_send_info -> getString(R.string.speech_cmd_send_info, content)
      ConstantCommand.CMD_send_msg -> getString(R.string.speech_cmd_send_msg, content)
      ConstantCommand.CMD_send_info_give -> getString(R.string.speech_cmd_send_info_give, content)
      ConstantCommand.CMD_send_msg_give -> getString(R.string.speech_cmd_send_msg_give, content)
      ConstantCommand.CMD_query -> getString(R.string.speech_cmd_query, content)
      ConstantCommand.CMD_see -> getString(R.string.speech_cmd_see, content)
      ConstantCommand.CMD_lookup -> getString(R.string.speech_cmd_lookup, content)
      ConstantCommand.CMD_check -> getString(R.string.speech_cmd_check, content)
      ConstantCommand.CMD_find -> getString(R.string.speech_cmd_find, content)
      ConstantCommand.CMD_come -> getString(R.string.speech_cmd_come, content)
      ConstantCommand.CMD_come_on -> getString(R.string.speech_cmd_come_on, content)
      ConstantCommand.CMD_call -> getString(R.string.speech_cmd_call, content)
      ConstantCommand.CMD_call_out -> getString(R.string.speech_cmd_call_out, content)
      ConstantCommand.CMD_give_call -> getString(R.string.speech_cmd_give_call, content)
      ConstantCommand.CMD_call_up -> getString(R.string.speech_cmd_call_up, content)
      ConstantCommand.CMD_several -> getString(R.string.speech_cmd_several, content)
      ConstantCommand.CMD_several_same -> getString(R.string.speech_cmd_several_same, content)
      ConstantCommand.CMD_sign_in -> getString(R.string.speech_cmd_sign_in)
      ConstantCommand.CMD_sign_out -> getString(R.string.speech_cmd_sign_out)
      ConstantCommand.CMD_search -> getString(R.string.speech_cmd_search, content)
      else -> "“”"
    }
  }

  private fun dialItem(item: SpeechItem) {
    // isPhone selects phoneNumber, otherwise officeNumber; a null number does nothing.
    if (item.isPhone) {
      if (item.phoneNumber != null) {
        dialNumber(item.phoneNumber)
      }
    } else {
      if (item.officeNumber != null) {
        dialNumber(item.officeNumber)
      }
    }
  }

  // 给他用户发消息
  private fun handleUserMessage(user: User, userItems: ArrayList<SpeechItem>) {
    // Refuses to message the current account; otherwise adds a notice bubble and opens the send
    // dialog. A null mId adds no reply.
    state = STATE_SPEAKING
    if(user.mId != null) {
      val uid = AccountHelper.getUserId()
      if(uid == user.mId) {
        state = STATE_ERROR
        userItems.add(SpeechItem(SpeechItemType.LEFT_USER.code, "", "", "",
            getString(R.string.speech_send_msg_error), "", false))
      }else {
        userItems.add(SpeechItem(SpeechItemType.LEFT_USER.code, "", "", "",
            getString(R.string.speech_in_the_notice), "", false))
        val tip = getString(R.string.speech_send_msg_come_on)
        openUserCard(tip, user)
      }
    }
  }

  // 弹出联系人对话框
  private fun openUserCard(tip: String, user: User) {
    // Each dialog gets a new id from AppInfo.ChatIdFactory; Send opens the chat with the user, and
    // Cancel returns to the replay state.
    DialogUtil.showSendDialog(this, AppInfo.ChatIdFactory.create(), user.name, user.avatarUrl, user.gender,
      SendClickListener(this, user, tip), CancelClickListener(this))
  }

  // 语音内容分析
  private fun parseDomainIntent(fullText: String) {
    // Classifies the text through pinyin candidates from Logger.getPinyinCombinations, trying in
    // order first-character rules, suffix rules after "gei", "di" ordinals, two-character sign
    // commands, then two- and four-character prefixes and come suffixes. Each later stage runs
    // only while commandType is still -1, except the check/find refinement, and name takes the
    // characters around the matched keyword.
    LogUtils.logger.debug("domainIntent:" + fullText)
    val length = fullText.length
    commandType = -1
    var name = ""
    var send = false
    var isQuery = false
    var index = -1
    // Text shorter than 2 or longer than 10 characters matches nothing and reaches the default
    // branch.
    if (2 > length || 10 < length) {
    } else {
      // The first character's candidates choose the early path: "gei" marks a send form, "di" an
      // ordinal, and "cha", "zhao" or "sou" with at most 5 characters a check, find or search with
      // the rest as name.
      val sends = Logger.getPinyinCombinations(fullText[0].toString())
      if (sends != null) {
        for (send1 in sends) {
          if (send1 == "gei") {
            send = true
            break
          } else if (send1 == "di") {
            isQuery = true
            break
          } else if ((send1 == "cha" || send1 == "zhao" || send1 == "sou") && length <= 5) {
            if (send1 == "cha") {
              commandType = ConstantCommand.CMD_check
            } else if (send1 == "zhao") {
              commandType = ConstantCommand.CMD_find
            } else {
              commandType = ConstantCommand.CMD_search
            }
            name = fullText.substring(1, length)
            // For exactly 5 characters whose last three yield "laiyixia", the command becomes
            // CMD_come and the name is cleared.
            if (length == 5) {
              val comes = Logger.getPinyinCombinations(fullText.substring(length - 3, length))
              if (comes != null) {
                for (come in comes) {
                  if (come == "laiyixia") {
                    commandType = ConstantCommand.CMD_come
                    name = ""
                    break
                  }
                }
              }
            }
            break
          }
        }
      }
      // E.g. a 6-character text starting with "gei" whose last three characters yield "faxiaoxi"
      // becomes CMD_send_msg_give with name = characters 1 to 2.
      if (send && length >= 5) {
        val destorys = Logger.getPinyinCombinations(fullText.substring(length - 3, length))
        if (destorys != null) {
          for (destory in destorys) {
            if (destory == "faxinxi") {
              commandType = ConstantCommand.CMD_send_info_give
              name = fullText.substring(1, length - 3)
              break
            } else if (destory == "faxiaoxi") {
              commandType = ConstantCommand.CMD_send_msg_give
              name = fullText.substring(1, length - 3)
              break
            } else if (destory == "dadianhua") {
              commandType = ConstantCommand.CMD_give_call
              name = fullText.substring(1, length - 3)
              break
            }
          }
        }
      }
      // A 3-character "di" text whose third character yields "ge" or "tiao" takes the number from
      // the second character's first candidate, "yi" to "jiu" giving 1 to 9; "ge" yields
      // CMD_several, "tiao" CMD_several_same.
      if (isQuery && length == 3) {
        var queryTiao = false
        var queryGe = false
        val queryDeites = Logger.getPinyinCombinations(fullText[2].toString())
        if (queryDeites != null) {
          for (queryDeite in queryDeites) {
            if (queryDeite == "ge") {
              queryGe = true
              break
            } else if (queryDeite == "tiao") {
              queryTiao = true
              break
            }
          }
        }
        if (queryTiao || queryGe) {
          val querys = Logger.getPinyinCombinations(fullText[1].toString())
          if (querys != null && !querys.isEmpty()) {
            val query = querys[0]
            index = when (query) {
              "yi" -> 1
              "er" -> 2
              "san" -> 3
              "si" -> 4
              "wu" -> 5
              "liu" -> 6
              "qi" -> 7
              "ba" -> 8
              "jiu" -> 9
              else -> -1
            }
            if (index != -1) {
              commandType = if (queryGe)
                ConstantCommand.CMD_several else ConstantCommand.CMD_several_same
            }
          }
        }
      }
      if (commandType == -1) {
        // Only a 2-character text is tried as a whole against "qiandao" and "qiantui".
        if (length == 2) {
          val comes = Logger.getPinyinCombinations(fullText)
          if (comes != null) {
            for (come in comes) {
              if (come == "qiandao") {
                commandType = ConstantCommand.CMD_sign_in
                break
              } else if (come == "qiantui") {
                commandType = ConstantCommand.CMD_sign_out
                break
              }
            }
          }
        }
      }
      // A check or find is refined when the text is longer than 3 and its first two characters
      // yield "chakan", "chaxun" or "chazhao"; the name then starts at index 2.
      if (commandType == ConstantCommand.CMD_check || commandType == ConstantCommand.CMD_find) {
        if (length > 3) {
          val currentOps = fullText.substring(0, 2)
          val wordOps = Logger.getPinyinCombinations(currentOps)
          if (wordOps != null) {
            for (wordOp in wordOps) {
              if (wordOp == "chakan") {
                commandType = ConstantCommand.CMD_see
                name = fullText.substring(2, length)
                break
              } else if (wordOp == "chaxun") {
                commandType = ConstantCommand.CMD_query
                name = fullText.substring(2, length)
                break
              } else if (wordOp == "chazhao") {
                commandType = ConstantCommand.CMD_lookup
                name = fullText.substring(2, length)
                break
              }
            }
          }
        }
      }
      if (commandType == -1) {
        // Still unmatched and longer than 2: the first two characters may yield a call or query
        // verb, and the rest from index 2 is the name.
        if (length > 2) {
          val wordOpPrefix = fullText.substring(0, 2)
          val wordOps = Logger.getPinyinCombinations(wordOpPrefix)
          if (wordOps != null) {
            for (wordOp in wordOps) {
              if (wordOp == "dagei") {
                commandType = ConstantCommand.CMD_call
                name = fullText.substring(2, length)
                break
              } else if (wordOp == "chakan") {
                commandType = ConstantCommand.CMD_see
                name = fullText.substring(2, length)
                break
              } else if (wordOp == "chaxun") {
                commandType = ConstantCommand.CMD_query
                name = fullText.substring(2, length)
                break
              } else if (wordOp == "chazhao") {
                commandType = ConstantCommand.CMD_lookup
                name = fullText.substring(2, length)
                break
              } else if (wordOp == "hujiao") {
                commandType = ConstantCommand.CMD_call_out
                name = fullText.substring(2, length)
                break
              }
            }
          }
          if (commandType == -1) {
            // Longer than 4: four-character prefixes for sending a message or calling, with the
            // name from index 4.
            if (length > 4) {
              val backPrefix = fullText.substring(0, 4)
              val backOps = Logger.getPinyinCombinations(backPrefix)
              if (backOps != null) {
                for (backOp in backOps) {
                  if (backOp == "faxiaoxigei") {
                    commandType = ConstantCommand.CMD_send_msg
                    name = fullText.substring(4, length)
                  } else if (backOp == "faxinxigei") {
                    commandType = ConstantCommand.CMD_send_info
                    name = fullText.substring(4, length)
                  } else if (backOp == "dadianhuagei") {
                    commandType = ConstantCommand.CMD_call_up
                    name = fullText.substring(4, length)
                    break
                  }
                }
              }
              // Longer than 5, the suffix "guolaiyixia" over the last four characters gives
              // CMD_come_on with the preceding text as name; failing that, "laiyixia" over the
              // last three gives CMD_come, a check reached for any text longer than 4.
              if (commandType == -1) {
                if (length > 5) {
                  val futures = Logger.getPinyinCombinations(fullText.substring(length - 4, length))
                  if (futures != null) {
                    for (future in futures) {
                      if (future == "guolaiyixia") {
                        commandType = ConstantCommand.CMD_come_on
                        name = fullText.substring(0, length - 4)
                        break
                      }
                    }
                  }
                }
                if (commandType == -1) {
                  val nexts = Logger.getPinyinCombinations(fullText.substring(length - 3, length))
                  if (nexts != null) {
                    for (next in nexts) {
                      if (next == "laiyixia") {
                        commandType = ConstantCommand.CMD_come
                        name = fullText.substring(0, length - 3)
                        break
                      }
                    }
                  }
                }
              }
            }
          }
        }
      }
    }
    LogUtils.logger.debug("type:" + commandType)
    LogUtils.logger.debug("name:" + name)
    // The recognized text is wrapped in quote marks for the user bubble.
    val result = "“" + fullText + "”"
    // Lookup commands receive the quoted text and the extracted name; ordinal commands use index;
    // anything else shows the help view when the conversation is empty, or an error exchange
    // otherwise.
    when (commandType) {
      ConstantCommand.CMD_sign_in -> // 签到
        onSignInCommand()
      ConstantCommand.CMD_sign_out -> // 签退
        onSignOutCommand()
      ConstantCommand.CMD_send_info, ConstantCommand.CMD_send_msg, ConstantCommand.CMD_send_info_give, ConstantCommand.CMD_send_msg_give -> // 发消息
        handleSendCommand(result, name)
      ConstantCommand.CMD_query, ConstantCommand.CMD_see, ConstantCommand.CMD_lookup, ConstantCommand.CMD_check, ConstantCommand.CMD_find, ConstantCommand.CMD_search -> // 查询通讯录
        handleQueryCommand(result, name)
      ConstantCommand.CMD_come, ConstantCommand.CMD_come_on -> // 来电/访
        handleComeCommand(result, name)
      ConstantCommand.CMD_call, ConstantCommand.CMD_call_out, ConstantCommand.CMD_give_call, ConstantCommand.CMD_call_up -> // 拨打电话
        handleCallCommand(result, name)
      ConstantCommand.CMD_several, ConstantCommand.CMD_several_same -> // 选择联系人
        selectByIndex(index)
      else -> if (items.size <= 0) {
        isWindowTranslucent()
      } else {
        showUnknownCommand(result)
      }
    }
  }

  // 查询通讯录
  private fun handleQueryCommand(fullText: String, name: String) {
    resetState()
    val userList = RLMUserHelper.getInstance().getUserSpeechItemByName(name)
    val userItems = ArrayList<SpeechItem>()
    val rightItem = SpeechItem(SpeechItemType.RIGHT_USER.code, "", "", "", fullText, "", false)
    userItems.add(rightItem)
    mode = SpeechMode.SPEECH_NONE
    if (!userList.isEmpty()) {
      // A single match shows its card after the delay through addFollowUp; several set
      // SPEECH_QUERY for a later ordinal or tap.
      if(userList.size == 1) {
        val userId = userList[0].userId
        val userName = userList[0].name
        if(userName != null) {
          val text = buildCommandText(commandType, userName)
          rightItem.name = text
        }
        addFollowUp(userId, userItems)
      }else {
        mode = SpeechMode.SPEECH_QUERY
        state = STATE_IDLE
        userItems.add(SpeechItem(SpeechItemType.LEFT_USER.code, "", "", "",
            getString(R.string.speech_find_more_result), "", false))
        resultStart = items.size + userItems.size
        userItems.addAll(userList)
        resultEnd = resultStart + userList.size - 1
      }
    } else {
      state = STATE_ERROR
      userItems.add(SpeechItem(SpeechItemType.LEFT_USER.code, "", "", "",
          getString(R.string.speech_find_no_contacts), "", false))
    }
    showItems(userItems)
  }

  /**
   * Only the message code is set; here it posts MESSAGE_NEED_HELP.
   */
  private fun sendDelayed(what: Int, delay: Long) {
    val message = Message.obtain()
    message.what = what
    handler.sendMessageDelayed(message, delay)
  }

  /**
   * Holds the activity weakly so pending delayed messages do not keep a finished activity alive;
   * onDestroy also removes them.
   */
  private class SpeechHandler(speechActivity: SpeechActivity) : Handler() {

    private val activityRef: WeakReference<SpeechActivity> = WeakReference(speechActivity)

    override fun handleMessage(msg: Message) {
      super.handleMessage(msg)
      // Messages arriving after the activity has been collected are dropped, and the three
      // navigation messages act only when obj is a String.
      val activity = activityRef.get()
      if(activity != null) {
        when (msg.what) {
          MESSAGE_NEED_HELP -> activity.resetScreenOrientation()
          MESSAGE_OPEN_CARD -> {
            val obj = msg.obj
            if (obj is String) {
              activity.openCard(obj)
            }
          }
          MESSAGE_DIAL -> {
            val obj = msg.obj
            if (obj is String) {
              activity.dialNumber(obj)
            }
          }
          MESSAGE_START_CHAT -> {
            val obj = msg.obj
            if (obj is String) {
              activity.startChat(obj)
            }
          }
        }
      }
    }
  }

  // 点击事件
  private class AddItemAction(private val activity: SpeechActivity) : (SpeechItem) -> Unit {

    /**
     * Passed to the adapter as a plain function, so item taps reach handleItemClick.
     */
    override fun invoke(item: SpeechItem) {
      activity.handleItemClick(item)
    }
  }

  /**
   * Inner class, because it uses the activity's presenter and locationClient.
   */
  private inner class SpeechLocationListener : BDAbstractLocationListener() {

    override fun onReceiveLocation(location: BDLocation?) {
      // Only GPS or network fixes count; a null location or any other type reports failure, and a
      // usable fix is submitted with its address.
      if(location == null || (location.locType != BDLocation.TypeGpsLocation
              && location.locType != BDLocation.TypeNetWorkLocation)) {
        onLocateFailed()
      }else {
        val latitude = location.latitude
        val longitude = location.longitude
        val addr = location.addrStr
        val attendanceDTO = AttendanceDTO(longitude = longitude, latitude = latitude, signAddress = addr)
        presenter.submitAttendance(attendanceDTO)
      }
      // Stops the client after every callback, whether the fix succeeded or not.
      locationClient.stop()
    }
  }

  // 拒绝
  private class CancelClickListener(private val activity: SpeechActivity) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface?, which: Int) {
      // Dismisses and returns to the replay state, which also ends STATE_SPEAKING so the replay
      // control works again.
      dialog?.dismiss()
      activity.showSpeechText()
    }
  }

  // 发消息
  private class SendClickListener(private val activity: SpeechActivity, private val user: User,
      private val tip: String) : DialogInterface.OnClickListener {

    /**
     * Opens the chat only when the user has an id; otherwise the dialog just closes.
     */
    override fun onClick(dialog: DialogInterface?, which: Int) {
      dialog?.dismiss()
      val userId = user.mId
      if (userId != null) {
        activity.startChat(userId)
      }
    }
  }

  // 开始或停止语音识别
  private class ReplayClickListener(private val activity: SpeechActivity) : View.OnClickListener {

    /**
     * The replay control and the shadow view share the same toggle.
     */
    override fun onClick(v: View?) {
      activity.toggleRecognition()
    }
  }

  // 退出
  private class CloseClickListener(private val activity: SpeechActivity) : View.OnClickListener {

    override fun onClick(v: View?) {
      activity.finish()
    }
  }

  // 开始或停止语音识别
  private class ResetClickListener(private val activity: SpeechActivity) : View.OnClickListener {

    override fun onClick(v: View?) {
      activity.toggleRecognition()
    }
  }

  // 录音权限提示确认
  private class PermissionConfirmListener(private val activity: SpeechActivity) : OnConfirmListener{

    /**
     * Confirming the permission dialog returns to the replay state.
     */
    override fun onEnsure() {
      activity.showSpeechText()
    }

    fun onCancel() {
    }
  }

  // 列表选择模式
  private object SpeechMode {
    /**
     * Modes recorded when a multi-result list is shown; selectByIndex and handleItemClick read
     * them.
     */
    const val SPEECH_NONE = 0
    const val SPEECH_QUERY = 1
    const val SPEECH_CALL = 2
    const val SPEECH_SEND = 3
    const val SPEECH_DIAL = 4
    const val SPEECH_COME = 5
  }

  // 语音命令类型
  private object ConstantCommand {
    /**
     * Values for commandType; -1 means unmatched, and parseDomainIntent dispatches the groups to
     * their handlers.
     */
    const val CMD_send_info = 1
    const val CMD_send_msg = 2
    const val CMD_send_info_give = 3
    const val CMD_send_msg_give = 4
    const val CMD_query = 5
    const val CMD_see = 6
    const val CMD_lookup = 7
    const val CMD_check = 8
    const val CMD_find = 9
    const val CMD_come = 10
    const val CMD_come_on = 11
    const val CMD_call = 12
    const val CMD_call_out = 13
    const val CMD_give_call = 14
    const val CMD_call_up = 15
    const val CMD_several = 16
    const val CMD_several_same = 17
    const val CMD_sign_in = 18
    const val CMD_sign_out = 19
    const val CMD_search = 20
  }

  companion object {
    /**
     * INIT is only set by initData; SPEAKING means a delayed jump or a dialog is pending; IDLE
     * after a list means an ordinal is awaited.
     */
    private const val STATE_INIT = 0
    private const val STATE_LISTENING = 1
    private const val STATE_ERROR = 2
    private const val STATE_IDLE = 3
    private const val STATE_SPEAKING = 4

    /**
     * MESSAGE_NEED_HELP is 1, the code sendDelayed uses in initData.
     */
    private const val MESSAGE_NEED_HELP = 1
    private const val MESSAGE_DIAL = 3
    private const val MESSAGE_OPEN_CARD = 2
    private const val MESSAGE_START_CHAT = 5

    /**
     * Milliseconds before each scheduled card, chat or dial jump.
     */
    private const val CARD_DELAY = 2000

    /**
     * Distinguish the two permission requests in onRequestPermissionsResult.
     */
    private const val REQUEST_CODE_LOCATION = 200
    private const val REQUEST_CODE_VOICE = 201

    fun createIntent(context: Context): Intent {
      return Intent(context, SpeechActivity::class.java)
    }
  }
}
