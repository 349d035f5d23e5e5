package com.calnovan.hio.common.download.core

import android.content.Context
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

/**
 * Keeps the missions across starts when DownloadConfig.enableDb is set: url, name, folder and
 * whether the file was finished.
 */
internal object MissionStore {

    private const val PREFS = "hio_download_missions"
    private const val KEY = "missions"

    private class Record(val url: String, val tag: String, val saveName: String, val savePath: String,
                         val finished: Boolean, val downloadSize: Long, val totalSize: Long)

    private fun prefs() = if (DownloadConfig.enableDb) {
        DownloadConfig.context?.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
    } else null

    private fun read(): MutableList<Record> {
        val json = prefs()?.getString(KEY, null) ?: return mutableListOf()
        return Gson().fromJson(json, object : TypeToken<MutableList<Record>>() {}.type)
    }

    private fun write(records: List<Record>) {
        prefs()?.edit()?.putString(KEY, Gson().toJson(records))?.apply()
    }

    @Synchronized
    fun load(): List<Mission> = read().map {
        Mission(it.url, it.saveName, it.savePath).apply {
            tag = it.tag
            val sizes = Status(it.downloadSize, it.totalSize)
            downloadStatus = if (it.finished) Succeed(sizes) else Suspend(sizes)
        }
    }

    @Synchronized
    fun save(mission: Mission) {
        val records = read()
        records.removeAll { it.tag == mission.tag }
        val status = mission.downloadStatus
        records.add(Record(mission.url, mission.tag, mission.saveName, mission.savePath,
                status is Succeed, status.downloadSize, status.totalSize))
        write(records)
    }

    @Synchronized
    fun remove(tag: String) {
        write(read().filter { it.tag != tag })
    }

    @Synchronized
    fun clear() {
        write(emptyList())
    }
}
