package com.calnovan.hio.ui.chat

import com.lqr.audio.AudioPlayManager as g_2
import com.lqr.audio.AudioRecordManager as k
import com.calnovan.hio.R
import com.calnovan.hio.widget.keyboard.KeyboardChat
import com.yanzhenjie.permission.Action

internal class VoicePermissionCallback<T> constructor(private val listener: AudioTouchListener) : Action<List<String>> {
    /**
     * Order: the g_2 call, then the voice button reset, then k with the application context.
     */
    override fun onAction(permissions: List<String>) {
        g_2.getInstance().stopPlay()
        val mEkBar = listener.activity.findViewById(R.id.mEkBar) as KeyboardChat
        mEkBar.getBtnVoice().setBackgroundResource(R.drawable.btn_record_voice)
        // The application context is passed so k holds no reference to the activity.
        k.getInstance(listener.activity.getApplicationContext()).startRecord()
    }
}
