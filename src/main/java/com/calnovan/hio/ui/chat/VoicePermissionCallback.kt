package com.calnovan.hio.ui.chat

import com.lqr.audio.AudioPlayManager
import com.lqr.audio.AudioRecordManager
import com.calnovan.hio.R
import com.calnovan.hio.widget.keyboard.KeyboardChat
import com.yanzhenjie.permission.Action

internal class VoicePermissionCallback<T> constructor(private val listener: AudioTouchListener) : Action<List<String>> {
    /**
     * Order: the AudioPlayManager call, then the voice button reset, then AudioRecordManager with the application context.
     */
    override fun onAction(permissions: List<String>) {
        AudioPlayManager.getInstance().stopPlay()
        val mEkBar = listener.activity.findViewById(R.id.mEkBar) as KeyboardChat
        mEkBar.getBtnVoice().setBackgroundResource(R.drawable.btn_record_voice)
        // The application context is passed so AudioRecordManager holds no reference to the activity.
        AudioRecordManager.getInstance(listener.activity.getApplicationContext()).startRecord()
    }
}
