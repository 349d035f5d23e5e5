/*
 * A WorkManager job that sends today's step count from RLMMySportsHelper to the server. It returns
 * SUCCESS without sending when the token is empty or the account has expired. An unsuccessful
 * response returns RETRY, and an IOException returns FAILURE.
 */
package com.calnovan.hio.service

import android.text.TextUtils
import androidx.work.Worker
import com.calnovan.hio.api.SportApi
import com.calnovan.hio.common.utils.LogUtils
import com.calnovan.hio.data.local.RLMMySportsHelper
import com.calnovan.hio.data.net.ApiClient
import com.calnovan.hio.data.sports.SportInfoDTO
import com.calnovan.park.base.utils.AccountHelper
import java.io.IOException

class SportsWork : Worker() {
  
  override fun doWork(): Worker.Result {
    LogUtils.info("sports work")
    
    val token = AccountHelper.getToken()
    if (TextUtils.isEmpty(token) || AccountHelper.isExpired()) {
      // Reporting success here means a logged-out device gets no retries for this run.
      return Worker.Result.SUCCESS
    }
    
    val sport = RLMMySportsHelper.instance.currentDaySports
    val dto = SportInfoDTO(sport.stepCount, "", sport.today)
    try {
      // execute blocks until the response arrives, which is allowed because doWork runs off the
      // main thread.
      val execute = ApiClient.instance.create(SportApi::class.java).queryIndexCall(dto).execute()
      if (execute.isSuccessful) {
        LogUtils.info("sports success")
        return Worker.Result.SUCCESS
      } else {
        LogUtils.info("sports retry")
        return Worker.Result.RETRY
      }
    } catch (e: IOException) {
      // Only IOException is caught; any other exception propagates out of doWork.
      return Worker.Result.FAILURE
    }
  }
}
