package com.calnovan.testsupport

import android.app.Activity
import android.app.Application
import android.os.Looper
import android.view.View
import com.alibaba.android.arouter.launcher.ARouter
import org.robolectric.Shadows.shadowOf

/** What the job tests need of the host: a router bound to this test's Application, the main thread run until a condition holds, a laid-out screen. */
object Host {

    /** ARouter keeps its routes and Application in statics across the tests of a sandbox; this binds it to the current one. */
    fun resetRouter(app: Application) {
        ARouter.openDebug()
        ARouter.getInstance().destroy()
        ARouter.init(app)
    }

    /** Runs the main looper until the condition holds (server answers arrive from background threads). */
    fun until(what: String, seconds: Int = 10, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + seconds * 1000L
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            if (System.currentTimeMillis() > end) throw AssertionError("timed out waiting for $what")
            Thread.sleep(20)
        }
    }

    /** Measures and lays out the screen on a 360x640dp phone, as a frame would. */
    fun layout(activity: Activity) = layout(activity.window.decorView)

    fun layout(root: View) {
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY))
        root.layout(0, 0, 720, 1280)
    }
}
