/*
 * Handles hold-to-talk on the voice button. A press asks for the storage and record-audio
 * permissions, and the grant and deny callbacks receive this listener. Moving asks the recorder to
 * show cancel while the finger is outside the view and to continue while it is inside. Release
 * stops and then destroys the recording; a cancel only destroys it.
 */
package com.calnovan.hio.ui.chat

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View
import com.lqr.audio.AudioRecordManager
import com.calnovan.hio.R
import com.calnovan.hio.widget.keyboard.KeyboardChat
import com.yanzhenjie.permission.AndPermission

/**
 * 音频操作分发
 */
internal class AudioTouchListener(internal val activity: ChatActivity) : View.OnTouchListener {

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> AndPermission.with(activity).runtime().permission(
                "android.permission.READ_EXTERNAL_STORAGE",
                "android.permission.WRITE_EXTERNAL_STORAGE",
                "android.permission.RECORD_AUDIO"
            ).onGranted(VoicePermissionCallback<List<String>>(this)).onDenied(PermissionDeniedCallback2<List<String>>(this))
                .start()
            // isOutsideTouch decides, on each move, whether releasing now would cancel.
            MotionEvent.ACTION_MOVE -> if (activity.isOutsideTouch(v, event)) {
                AudioRecordManager.getInstance(activity.applicationContext).willCancelRecord()
            } else {
                AudioRecordManager.getInstance(activity.applicationContext).continueRecord()
            }

            // On release or cancel, the voice button style is reset before the recorder calls run;
            // a release sends the recording, a cancel drops it.
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                val keyboardChat: KeyboardChat =
                    activity.findViewById<KeyboardChat>(R.id.mEkBar)
                keyboardChat.btnVoice.setBackgroundResource(R.color.app_white)
                // Only ACTION_UP calls stopRecord; ACTION_CANCEL goes straight to destroyRecord.
                if (event.action == MotionEvent.ACTION_UP) {
                    AudioRecordManager.getInstance(activity.applicationContext).stopRecord()
                }
                AudioRecordManager.getInstance(activity.applicationContext).destroyRecord()
            }

        }

        // Returning false leaves every event unconsumed, so the view's own touch handling also
        // runs.
        return false
    }
}
