/*
 * An unbound Android service that counts steps from a device sensor and writes to Realm on every
 * sensor event. onCreate schedules SportsWork and registers sensors on a new thread through
 * StepDetectorStarter. registerStepSensor prefers the step counter and falls back to the step
 * detector. Counter readings are cumulative, so the first one becomes a baseline and later
 * readings add only the difference, while detector events add one step each.
 */
package com.calnovan.hio.service

import android.annotation.SuppressLint
import android.app.Service
import android.content.Context
import android.content.Intent
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.os.Build
import android.os.IBinder
import android.util.Log
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager
import com.calnovan.hio.data.local.RealmHelper
import java.util.concurrent.TimeUnit

class SportsService : Service(), SensorEventListener {
  
  companion object {
    
    /**
     * Set to the chosen sensor, or left at -1 when none registers, in which case events add
     * nothing. It lives in the companion, so all instances share it.
     */
    private var sensorType: Int = -1
    
    private const val requestCode = 1001
  }
  
  /**
   * Internal so code handed this service, such as MySportsUpdateTransaction, can read it.
   */
  internal var steps: Int = 0
  private var sensorManager: SensorManager? = null
  private var initialized: Boolean = false
  /**
   * startCount is the first counter reading; lastCount is how far past that baseline steps has
   * already been advanced.
   */
  private var startCount: Int = 0
  private var lastCount: Int = 0
  
  override fun onCreate() {
    super.onCreate()
    // The step count is reported to the server by SportsWork every 15 minutes.
    WorkManager.getInstance()?.enqueueUniquePeriodicWork("SportsWork", ExistingPeriodicWorkPolicy.REPLACE,
        PeriodicWorkRequest.Builder(SportsWork::class.java, 15, TimeUnit.MINUTES).build())
    // Registration runs off the calling thread; no events arrive until it finishes.
    Thread(StepDetectorStarter(this)).start()
  }
  
  override fun onDestroy() {
    // sensorManager is null if registration never ran, and then nothing is unregistered.
    sensorManager?.unregisterListener(this)
    super.onDestroy()
  }
  
  override fun onBind(intent: Intent): IBinder? {
    return null
  }
  
  override fun onAccuracyChanged(sensor: Sensor, accuracy: Int) {
  
  }
  
  override fun onSensorChanged(event: SensorEvent) {
    // Stays 0 for detector events; only counter events put the raw value into the saved record.
    var count = 0f
    when (sensorType) {
      
      Sensor.TYPE_STEP_COUNTER -> {
        count = event.values[0]
        val countInt = event.values[0].toInt()
        Log.i("SportsService", "count:$countInt")
        // The first counter event only sets the baseline and adds no steps.
        if (!initialized) {
          initialized = true
          startCount = countInt
        } else {
          // With baseline 5000 and readings 5004 then 5010, currentPedo is 4 then 10, so steps
          // grows by 4 and then by 6.
          val currentPedo = countInt - startCount
          steps += currentPedo - lastCount
          lastCount = currentPedo
        }
      }
      
      Sensor.TYPE_STEP_DETECTOR -> {
        // Each detected step reports 1.0; any other value is ignored.
        if (event.values[0] == 1.0f) {
          steps++
        }
      }
    }
    Log.i("SportsService", "onSensorChanged:" + steps)
    // Every event opens a Realm, writes in its own transaction and closes it.
    RealmHelper.instance.realm.use { realm ->
      realm.executeTransaction(MySportsUpdateTransaction(realm, this, count))
    }
  }
  
  internal fun registerSensors() {
    if (sensorManager != null) {
      sensorManager = null
    }
    sensorManager = getSystemService(Context.SENSOR_SERVICE) as SensorManager
    // Below KitKat no sensor is registered, so steps stays 0.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
      registerStepSensor()
    }
  }
  
  @SuppressLint("InlinedApi")
  private fun registerStepSensor() {
    val countSensor = sensorManager!!
        .getDefaultSensor(Sensor.TYPE_STEP_COUNTER)
    val detectorSensor = sensorManager!!
        .getDefaultSensor(Sensor.TYPE_STEP_DETECTOR)
    
    // When both sensors exist, only the counter is used.
    if (countSensor != null) {
      sensorType = Sensor.TYPE_STEP_COUNTER
      sensorManager!!.registerListener(this, countSensor, SensorManager.SENSOR_DELAY_NORMAL)
    } else if (detectorSensor != null) {
      sensorType = Sensor.TYPE_STEP_DETECTOR
      sensorManager!!.registerListener(this, detectorSensor, SensorManager.SENSOR_DELAY_NORMAL)
    }
  }
}
