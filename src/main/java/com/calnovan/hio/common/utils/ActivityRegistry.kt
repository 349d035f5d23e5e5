package com.calnovan.hio.common.utils

import android.app.Activity

/**
 * activity 管理容器
 */
class ActivityRegistry private constructor() {
    /**
     * Holds strong references, so each activity must be removed when destroyed or it stays in
     * memory.
     */
    private val activities = ArrayList<Activity>()

    /**
     * The holder is initialised on the first getInstance call, and class initialisation makes that
     * thread-safe.
     */
    private object ActivityStackHolder {
        val stack = ActivityRegistry()
    }

    /**
     * 添加 activity
     */
    fun push(activity: Activity) {
        activities.add(activity)
    }

    /**
     * 移除 activity
     */
    fun remove(activity: Activity?) {
        if (activity != null) {
            activities.remove(activity)
        }
    }

    fun addActivity(activity: Activity) = push(activity)

    fun removeActivity(activity: Activity?) = remove(activity)

    fun register(activity: Activity) = push(activity)

    fun unregister(activity: Activity?) = remove(activity)

    /**
     * Finishes the activity pushed last and stops tracking it.
     */
    fun finishCurrentActivity() {
        if (activities.isNotEmpty()) {
            activities.removeAt(activities.size - 1).finish()
        }
    }

    fun pop() = finishCurrentActivity()

    fun finishRegisterActivity() = finishAll()

    /**
     * Finishes every tracked activity, then clears the list.
     */
    fun finishAll() {
        for (activity in activities) {
            activity.finish()
        }
        activities.clear()
    }

    companion object {
        fun getInstance(): ActivityRegistry {
            return ActivityStackHolder.stack
        }

        @get:JvmName("instanceValue")
        val instance: ActivityRegistry
            get() = ActivityStackHolder.stack

        fun manager(): ActivityRegistry = ActivityStackHolder.stack
    }

    /** The result of the last finished pick: one picked id, or the count of picks as text. */
    var lastResult: String? = null
        private set

    /** Ends a pick with its result: keeps it for the opener and closes the registered pick screens. */
    fun push(result: String) {
        lastResult = result
        finishAll()
    }

    fun push(result: Int) = push(result.toString())
}
