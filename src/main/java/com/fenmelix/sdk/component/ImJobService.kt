/*
 * Keeps EMService alive through JobScheduler. onStartCommand schedules a job for this same class,
 * and whenever that job starts or is stopped, the service checks whether EMService is running and
 * starts it if not. On Android N and later the job has a 30-second latency and deadline with
 * linear backoff, while earlier versions use a 5-second periodic job. Every job requires charging
 * and is persisted across reboots.
 */
package com.fenmelix.sdk.component

import android.annotation.TargetApi
import android.app.Service
import android.app.job.JobInfo
import android.app.job.JobParameters
import android.app.job.JobScheduler
import android.app.job.JobService
import android.content.ComponentName
import android.content.Intent
import android.os.Build
import com.fenmelix.sdk.core.util.EMLog
import com.fenmelix.sdk.core.util.EMSDKUtils
import org.jetbrains.anko.AnkoLogger
import org.jetbrains.anko.info
import org.jetbrains.anko.warn

@TargetApi(Build.VERSION_CODES.LOLLIPOP)
class ImJobService : JobService(), AnkoLogger {

    companion object {
        private const val TAG = "ImJobService"
    }

    /**
     * Set in onStartCommand; onStartJob and onStopJob do not read it.
     */
    private lateinit var mJobScheduler: JobScheduler

    override fun onStartJob(params: JobParameters?): Boolean {
        info("Core ImJobService onStartJob params :$params")
        if (!EMSDKUtils.isServiceRunning(this, EMService::class.java.name)) {
            startService(Intent(this, EMService::class.java))
        }
        // Returning false tells the scheduler the job's work is already done, since nothing
        // continues on another thread here.
        return false
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        info("Core ImJobService onStartCommand intent:$intent flags:$flags,sdK_INT:${Build.VERSION.SDK_INT} ")
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mJobScheduler = getSystemService(JOB_SCHEDULER_SERVICE) as JobScheduler
            // The job id is startId + 1, so each start command schedules under a new id, e.g.
            // startId 1 gives job 2.
            val builder = JobInfo.Builder(startId + 1, ComponentName(packageName, ImJobService::class.java
                    .name))
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                builder.setMinimumLatency((30 * 1000).toLong())
                builder.setOverrideDeadline((30 * 1000).toLong())
                builder.setMinimumLatency((30 * 1000).toLong())
                builder.setBackoffCriteria((30 * 1000).toLong(), JobInfo.BACKOFF_POLICY_LINEAR)
            } else {
                builder.setPeriodic((5 * 1000).toLong())
            }
            builder.setRequiresCharging(true)
            // Persisting across reboot needs the RECEIVE_BOOT_COMPLETED permission; without it,
            // scheduling throws, and the catch below only logs that.
            builder.setPersisted(true)
            try {
                val jobInfo = builder.build()
                val schedule = mJobScheduler.schedule(jobInfo)
                // schedule returns a positive value on success and zero on failure, which is what
                // this log line tells apart.
                info(if (schedule > 0) "Core " + TAG + " 工作成功" else "Core " + TAG + " 工作失败")
            } catch (e: Exception) {
                warn("Core ImJobService onStartCommand Exception:" + e.message)
                EMLog.w(TAG, "Core ImJobService onStartCommand Exception:" + e.message)
            }
        }
        return Service.START_STICKY
    }

    override fun onStopJob(params: JobParameters?): Boolean {
        info("Core ImJobService onStopJob params :$params,javaClass")
        val running = EMSDKUtils.isServiceRunning(this, EMService::class.java.name)
        EMLog.i(TAG, "Core ImJobService EMService isRunning :$running}")
        if (!running) {
            startService(Intent(this, EMService::class.java))
        }
        // Returning false asks the scheduler not to reschedule the stopped job.
        return false
    }

}
