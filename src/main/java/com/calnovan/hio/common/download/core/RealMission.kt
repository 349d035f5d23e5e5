package com.calnovan.hio.common.download.core

import com.calnovan.hio.common.download.http.RetrofitApi
import com.calnovan.hio.common.download.http.RetrofitClient
import io.reactivex.Flowable
import io.reactivex.disposables.Disposable
import io.reactivex.processors.BehaviorProcessor
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

/**
 * A mission as the download manager runs it: it fetches the file and publishes each status.
 * A stopped download resumes from the bytes already in the file.
 */
class RealMission(val actual: Mission) {

    private val processor = BehaviorProcessor.createDefault<Status>(actual.downloadStatus).toSerialized()

    private var disposable: Disposable? = null

    /** Counts the starts and stops: a download reads on only while no stop came after its start. */
    @Volatile
    private var run = 0

    var status: Status = actual.downloadStatus
        private set

    val file: File
        get() = File(actual.savePath, actual.saveName)

    fun getFlowable(): Flowable<Status> = processor

    fun isRunning(): Boolean = disposable?.isDisposed == false

    @Synchronized
    fun start() {
        if (isRunning() || status is Succeed) return
        emit(Waiting(status))
        val current = ++run
        val done = if (file.exists()) file.length() else 0L
        disposable = RetrofitClient.get().create(RetrofitApi::class.java)
                .download("bytes=$done-", actual.url)
                .subscribeOn(Schedulers.io())
                .subscribe({ response ->
                    try {
                        val body = response.body() ?: throw IOException("Empty body")
                        if (!response.isSuccessful) throw IOException("HTTP ${response.code()}")
                        // 206 continues the file; any other success rewrites it from the start.
                        val append = response.code() == 206
                        val start = if (append) done else 0L
                        val length = body.contentLength()
                        val total = if (length >= 0) start + length else 0L
                        file.parentFile?.mkdirs()
                        var received = start
                        emit(Downloading(Status(received, total)))
                        body.byteStream().use { input ->
                            FileOutputStream(file, append).use { output ->
                                val buffer = ByteArray(8192)
                                while (true) {
                                    if (run != current) return@subscribe
                                    val read = input.read(buffer)
                                    if (read < 0) break
                                    output.write(buffer, 0, read)
                                    received += read
                                    emit(Downloading(Status(received, total)))
                                }
                            }
                        }
                        emit(Succeed(Status(received, if (total > received) total else received)))
                    } catch (e: IOException) {
                        emit(Failed(status, e))
                    }
                }, { error -> emit(Failed(status, error)) })
    }

    @Synchronized
    fun stop() {
        val running = disposable
        disposable = null
        run++
        if (running != null && !running.isDisposed) {
            running.dispose()
            emit(Suspend(status))
        } else if (status is Waiting || status is Downloading) {
            emit(Suspend(status))
        }
    }

    fun delete(deleteFile: Boolean) {
        stop()
        if (deleteFile) {
            file.delete()
        }
        emit(Normal(Status()))
    }

    private fun emit(next: Status) {
        status = next
        actual.downloadStatus = next
        processor.onNext(next)
        if (next is Succeed || next is Failed) {
            MissionStore.save(actual)
        }
    }
}
