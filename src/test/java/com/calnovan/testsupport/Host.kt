package com.calnovan.testsupport

import android.app.Activity
import android.app.Application
import android.os.Looper
import android.view.View
import com.alibaba.android.arouter.launcher.ARouter
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** What the job tests need of the host: a router bound to this test's Application, the main thread run until a condition holds, a laid-out screen. */
object Host {

    /** ARouter keeps its routes and Application in statics across the tests of a sandbox; this binds it to the current one. */
    fun resetRouter(app: Application) {
        ARouter.openDebug()
        ARouter.getInstance().destroy()
        ARouter.init(app)
    }

    /**
     * How long any wait of the tests lasts at most. Each wait is a poll that ends as soon as its condition holds, so this
     * only bounds a failing one; it is long enough for a loaded machine several times slower than a developer's.
     */
    const val DEADLINE_MILLIS = 120_000L

    /**
     * Runs the main looper until the condition holds (server answers arrive from background threads). With a clock step
     * the looper's clock moves on by it each round, for code that posts its callbacks with a delay.
     */
    @JvmOverloads
    fun until(what: String, clockStep: Duration? = null, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + DEADLINE_MILLIS
        while (true) {
            if (clockStep == null) shadowOf(Looper.getMainLooper()).idle() else shadowOf(Looper.getMainLooper()).idleFor(clockStep)
            if (condition()) return
            if (System.currentTimeMillis() > end) throw AssertionError("timed out: $what")
            Thread.sleep(10)
        }
    }

    /** The texts of the TextViews under the view, in layout order. */
    fun texts(view: View): List<String> = when (view) {
        is android.widget.TextView -> listOf(view.text.toString())
        is android.view.ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** Measures and lays out the screen on a 360x640dp phone, as a frame would. */
    fun layout(activity: Activity) = layout(activity.window.decorView)

    fun layout(root: View) {
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY))
        root.layout(0, 0, 720, 1280)
    }

    /**
     * Ends what the screens of earlier test classes left running in the JVM's singletons: their EventBus subscriptions
     * (a work tab left registered reloads on the events it hears), the repeating reloads BaseDataInit holds (the work
     * tab's 60 s timer) and Glide. Such a reload sent while no token is stored is refused (2901), and the app then logs this test's user out;
     * so do the platform requests an earlier test left running: the screens those tests opened are closed, as a process that ends
     * closes them (their presenters drop their streams), and what still runs is let finish, and its answers handled, first.
     */
    fun dropEarlierScreensWork() {
        closeEarlierScreens()
        val client = com.calnovan.hio.data.net.ApiClient::class.java.getDeclaredField("client").apply { isAccessible = true }
                .get(com.calnovan.hio.data.net.ApiClient.getInstance()) as okhttp3.OkHttpClient
        var quietSince = System.currentTimeMillis()
        val end = quietSince + DEADLINE_MILLIS
        while (System.currentTimeMillis() - quietSince < 300 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            if (client.dispatcher().runningCallsCount() + client.dispatcher().queuedCallsCount() > 0) quietSince = System.currentTimeMillis()
            Thread.sleep(10)
        }
        shadowOf(Looper.getMainLooper()).idle()
        com.bumptech.glide.Glide.tearDown() // kept an earlier test's Application, whose cache folder the image cache clear then empties
        // FileProvider keeps the folders of the first test that asked it for a file's address; each test's app has folders of its own
        (android.support.v4.content.FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
        org.greenrobot.eventbus.EventBus::class.java.getDeclaredField("defaultInstance").apply { isAccessible = true }.set(null, null)
        com.calnovan.hio.BaseDataInit.getInstance().initDisposables()
        com.calnovan.hio.BaseDataInit::class.java.getDeclaredField("disposables").apply { isAccessible = true }
                .set(com.calnovan.hio.BaseDataInit.getInstance(), io.reactivex.disposables.CompositeDisposable())
    }

    /** The screens created under [recorded], the Application of the test that last called [dropEarlierScreensWork]. */
    private val screens = mutableListOf<Activity>()
    private var recorded: Application? = null

    /**
     * Closes the screens created since [dropEarlierScreensWork] was last called, windows and all, as the end of a process
     * would: a late broadcast or answer of the test's IM cores then reaches no view of theirs. Robolectric runs what such a
     * thread posts to the main thread in the next test's set-up, where a view's layout fails for want of an ActivityThread.
     */
    fun closeScreens() = screens.filterNot { it.isDestroyed }.forEach { screen ->
        runCatching { android.app.Instrumentation().callActivityOnDestroy(screen) }
        runCatching { screen.windowManager.removeViewImmediate(screen.window.decorView) }
    }

    private fun closeEarlierScreens() {
        val app = org.robolectric.RuntimeEnvironment.getApplication()
        if (recorded === app) return
        closeScreens()
        screens.clear()
        recorded = app
        app.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, state: android.os.Bundle?) { screens += activity }
            override fun onActivityStarted(activity: Activity) {}
            override fun onActivityResumed(activity: Activity) {}
            override fun onActivityPaused(activity: Activity) {}
            override fun onActivityStopped(activity: Activity) {}
            override fun onActivitySaveInstanceState(activity: Activity, state: android.os.Bundle) {}
            override fun onActivityDestroyed(activity: Activity) {}
        })
    }
}
