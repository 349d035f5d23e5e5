/*
 * Registers the SportsService sensors and logs it, so onCreate can do this on a new thread.
 */
package com.calnovan.hio.service

import android.util.Log

/**
 * 运动传感线程
 */
internal class StepDetectorStarter(private val service: SportsService) : Runnable {
  
  override fun run() {
    service.registerSensors()
    Log.i("SportsService", "startStepDetector()")
  }
}
