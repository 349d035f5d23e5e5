package com.calnovan.hio.common.utils

import android.content.Context
import android.media.AudioFormat
import android.media.AudioRecord
import android.media.MediaRecorder

/**
 * Whether the microphone really records: some systems grant the permission and still hand out a
 * recorder that delivers no data (another app holds it, or a vendor switch blocks it).
 */
object KBPermission {

    fun canRecord(context: Context): Boolean {
        val bufferSize = AudioRecord.getMinBufferSize(16000, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT)
        if (bufferSize <= 0) {
            return false
        }
        var record: AudioRecord? = null
        return try {
            record = AudioRecord(MediaRecorder.AudioSource.MIC, 16000, AudioFormat.CHANNEL_IN_MONO,
                    AudioFormat.ENCODING_PCM_16BIT, bufferSize)
            record.startRecording()
            if (record.recordingState != AudioRecord.RECORDSTATE_RECORDING) {
                false
            } else {
                record.read(ByteArray(bufferSize), 0, bufferSize) > 0
            }
        } catch (e: Exception) {
            false
        } finally {
            try {
                record?.stop()
            } catch (ignore: Exception) {
            }
            record?.release()
        }
    }
}
