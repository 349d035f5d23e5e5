/*
 * Shows a full-screen popup with a volume icon, hint text and time text while a voice message is
 * recorded, driven by the recording library's IAudioRecordListener callbacks. initTipView inflates
 * the popup and shows it over the chat keyboard bar. The set*TipView methods switch it between the
 * recording, cancel, too-short and timeout states and relabel the keyboard's voice button.
 * destroyTipView dismisses it, and onFinish passes the recorded file to the activity for sending.
 */
package com.calnovan.hio.ui.chat

import android.net.Uri
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView
import com.lqr.audio.IAudioRecordListener
import com.calnovan.hio.R
import com.calnovan.hio.widget.keyboard.KeyboardChat
import java.io.File

/**
 * 语音录制弹窗
 */
class RecordAudioPopup internal constructor(private val activity: ChatActivity) : IAudioRecordListener {
  private var hintText: TextView? = null
  private var volumeImage: ImageView? = null
  private var timeText: TextView? = null
  private var popupWindow: PopupWindow? = null
  /**
   * Views inside the popup, assigned by initTipView. The set*TipView methods check popupWindow,
   * not these fields, before touching them.
   */
  private var audioLayout: View? = null
  
  override fun initTipView() {
    val recordLayout = View.inflate(activity.applicationContext, R.layout.widget_record_audio, null)
    volumeImage = recordLayout.findViewById<View>(R.id.record_audio_image) as ImageView
    hintText = recordLayout.findViewById<View>(R.id.record_audio_text) as TextView
    timeText = recordLayout.findViewById<View>(R.id.record_audio_time) as TextView
    audioLayout = recordLayout.findViewById(R.id.record_audio_layout)
    
    popupWindow = PopupWindow(recordLayout, ViewGroup.LayoutParams.MATCH_PARENT,
      ViewGroup.LayoutParams.MATCH_PARENT)
    // The popup is anchored to the keyboard bar and centred with no offset, filling the screen
    // because both dimensions are MATCH_PARENT.
    popupWindow?.showAtLocation(activity.findViewById<View>(R.id.mEkBar), Gravity.CENTER, 0, 0)
    popupWindow?.isFocusable = true
    popupWindow?.isOutsideTouchable = false
    popupWindow?.isTouchable = false
  }
  
  /**
   * For a countdown value above 1, the cancel hint is shown with the number. At 1 or below, the
   * recording-over hint is shown with "!". For example, 5 shows "5" and 1 shows "!".
   */
  override fun setTimeoutTipView(seconds: Int) {
    if (popupWindow != null) {
      audioLayout?.setBackgroundResource(R.drawable.bg_record_audio_black)
      volumeImage?.visibility = View.GONE
      hintText?.visibility = View.VISIBLE
      if (seconds <= 1) {
        hintText?.setText(R.string.chat_record_audio_over)
        timeText?.text = "!"
      } else {
        hintText?.setText(R.string.chat_record_audio_cancel)
        timeText?.text = seconds.toString()
      }
      
      val ekBar = activity.findViewById<KeyboardChat>(R.id.mEkBar)
      val audioBtn = ekBar.btnVoice
      audioBtn.text = activity.getString(R.string.chat_speak_over_text)
      timeText?.visibility = View.VISIBLE
    }
  }
  
  /**
   * The activity only sends a voice message if a file exists at the given path; otherwise the
   * recording is dropped without notice.
   */
  override fun onFinish(path: Uri, duration: Int) {
    if (File(path.path).exists()) {
      activity.sendVoiceMessage(path.path, duration)
    }
  }
  
  /**
   * The volume is bucketed by tens: 0–9 shows the first icon, 10–19 the second, and 20 or more the
   * third. For example, 15 / 10 = 1 selects ic_volume_2.
   */
  override fun onAudioDBChanged(volume: Int) {
    when (volume / 10) {
      0 -> volumeImage?.setImageResource(R.drawable.ic_volume_1)
      1 -> volumeImage?.setImageResource(R.drawable.ic_volume_2)
      else -> volumeImage?.setImageResource(R.drawable.ic_volume_3)
    }
  }
  
  /**
   * The red background, "!" and too-short hint replace the volume icon.
   */
  override fun setAudioShortTipView() {
    if (popupWindow != null) {
      audioLayout?.setBackgroundResource(R.drawable.bg_record_audio_red)
      hintText?.visibility = View.VISIBLE
      timeText?.visibility = View.VISIBLE
      volumeImage?.visibility = View.GONE
      timeText?.text = "!"
      hintText?.setText(R.string.chat_record_audio_short)
    }
  }
  
  /**
   * The button label is reset even when no popup is showing. Once the references are cleared, the
   * guarded callbacks and the volume update do nothing until initTipView() runs again.
   */
  override fun destroyTipView() {
    val ekBar = activity.findViewById<KeyboardChat>(R.id.mEkBar)
    val audioBtn = ekBar.btnVoice
    audioBtn.text = activity.getString(R.string.chat_speak_text)
    
    if (popupWindow != null) {
      popupWindow?.dismiss()
      popupWindow = null
      volumeImage = null
      hintText = null
      timeText = null
    }
  }
  
  /**
   * The red background and cancel icon replace the time text, and the voice button is relabelled
   * with the cancel text.
   */
  override fun setCancelTipView() {
    if (popupWindow != null) {
      audioLayout?.setBackgroundResource(R.drawable.bg_record_audio_red)
      timeText?.visibility = View.GONE
      volumeImage?.visibility = View.VISIBLE
      volumeImage?.setImageResource(R.drawable.ic_record_voice_cancel)
      hintText?.visibility = View.VISIBLE
      hintText?.setText(R.string.chat_record_audio_cancel_ensure)
      
      val ekBar = activity.findViewById<KeyboardChat>(R.id.mEkBar)
      val audioBtn = ekBar.btnVoice
      audioBtn.text = activity.getString(R.string.chat_speak_cancel_text)
    }
  }
  
  /**
   * Returns to the normal recording look: black background, lowest volume icon, cancel hint and no
   * time text.
   */
  override fun setRecordingTipView() {
    if (popupWindow != null) {
      audioLayout?.setBackgroundResource(R.drawable.bg_record_audio_black)
      volumeImage?.visibility = View.VISIBLE
      volumeImage?.setImageResource(R.drawable.ic_volume_1)
      hintText?.visibility = View.VISIBLE
      hintText?.setText(R.string.chat_record_audio_cancel)
      timeText?.visibility = View.GONE
      
      val ekBar = activity.findViewById<KeyboardChat>(R.id.mEkBar)
      val audioBtn = ekBar.btnVoice
      audioBtn.text = activity.getString(R.string.chat_speak_over_text)
    }
  }
  
  override fun onStartRecord() {
  
  }
}
