/*
 * Wraps the step counter sensor and passes each raw reading to a StepListener. The sensor is
 * looked up once at construction, and only on KitKat or later. register attaches the listener only
 * when the sensor exists, and unregister detaches it only after register has set sensorType.
 * Readings are the counter's cumulative value, not steps since registration.
 */
package com.calnovan.hio.service

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.os.Build

class StepDetector(context: Context, private var listener: StepListener) : SensorEventListener {
  private val sensorManager: SensorManager
  private var stepSensor: Sensor? = null
  /**
   * Null until register succeeds; unregister and onSensorChanged both check it.
   */
  private var sensorType: Int? = null
  
  init {
    sensorManager = context.getSystemService(Context.SENSOR_SERVICE) as SensorManager
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
      stepSensor = sensorManager.getDefaultSensor(Sensor.TYPE_STEP_COUNTER)
    }
  }
  
  @Suppress("NAME_SHADOWING")
  fun register() {
    // A local copy lets the null check smart-cast for the registerListener call.
    val stepSensor = this.stepSensor
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && stepSensor != null) {
      sensorType = Sensor.TYPE_STEP_COUNTER
      sensorManager.registerListener(this, stepSensor, SensorManager.SENSOR_DELAY_NORMAL)
    }
  }
  
  fun unregister() {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && sensorType != null) {
      sensorManager.unregisterListener(this)
    }
  }
  
  override fun onSensorChanged(event: SensorEvent?) {
    if (event != null) {
      val sensorType = this.sensorType
      if (sensorType != null && sensorType == Sensor.TYPE_STEP_COUNTER) {
        // The float reading is truncated toward zero.
        val step = event.values[0].toInt()
        listener.onStep(step)
      }
    }
  }
  
  override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {
  
  }
  
  interface StepListener {
    fun onStep(step: Int)
  }
}
