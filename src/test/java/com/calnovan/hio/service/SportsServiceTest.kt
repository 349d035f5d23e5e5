package com.calnovan.hio.service

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorManager
import com.calnovan.hio.data.local.RLMMySportsHelper
import com.calnovan.hio.ui.user.StandIn
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.SensorEventBuilder
import org.robolectric.shadows.ShadowSensor

/** The step service: steps the sensor detects are stored, and the work it starts reports them to the server. */
@RunWith(RobolectricTestRunner::class)
class SportsServiceTest {

    @Test
    fun detectedStepsAreStoredAndReported() {
        val token = StandIn.logInNewUser()
        val sensors = RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE) as SensorManager
        val detector = ShadowSensor.newInstance(Sensor.TYPE_STEP_DETECTOR)
        shadowOf(sensors).addSensor(detector)
        val before = RLMMySportsHelper.getInstance().currentDaySports.stepCount

        val service = Robolectric.buildService(SportsService::class.java).create().get()
        StandIn.await("the service listens to the step detector") { shadowOf(sensors).hasListener(service) }
        repeat(3) {
            shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(detector)
                    .setValues(floatArrayOf(1f)).setTimestamp(it + 1L).build())
        }
        val today = RLMMySportsHelper.getInstance().currentDaySports
        assertEquals(before + 3, today.stepCount)

        // the service started again (as after a reboot) starts the work once more, which reports the day's steps
        Robolectric.buildService(SportsService::class.java).create()
        StandIn.await("the steps reach the server") {
            StandIn.platform("platform/running/detail", token, "runDate" to today.today)
                    .getAsJsonObject("result")["runSteps"].asInt == today.stepCount
        }
    }
}
