/*
 * Stores one record of step data: a step count, a day string, a starting step reading, and start
 * and end times. The init block follows the property declarations, so it runs after their defaults
 * are set. It injects the proxy context when the instance is a RealmObjectProxy, then writes each
 * argument through its realmSet$ accessor, which here assigns the Kotlin property.
 */
package com.calnovan.hio.data.local.db

import io.realm.RealmObject
import io.realm.internal.RealmObjectProxy

open class RLMMySports(_stepCount: Int = 0, today: String = "", _startStep: Float = 0f, _startTime: Long = 0L, _endTime: Long = 0L) : RealmObject() {
    var stepCount: Int = 0
    var today: String = ""
    var startStep: Float = 0f
    var startTime: Long = 0L
    var endTime: Long = 0L
    init {
        // 代理对象先注入上下文
        if (this is RealmObjectProxy) {
            `realm$injectObjectContext`()
        }
        `realmSet$stepCount`(_stepCount)
        `realmSet$today`(today)
        `realmSet$startStep`(_startStep)
        `realmSet$startTime`(_startTime)
        `realmSet$endTime`(_endTime)
    }

    public fun `realmGet$stepCount`(): Int {
        return stepCount
    }

    public fun `realmGet$today`(): String {
        return today
    }

    public fun `realmGet$startStep`(): Float {
        return startStep
    }

    public fun `realmGet$startTime`(): Long {
        return startTime
    }

    public fun `realmGet$endTime`(): Long {
        return endTime
    }



    public fun `realmSet$stepCount`(stepCount: Int) {
        this.stepCount = stepCount
    }

    public fun `realmSet$today`(today: String) {
        this.today = today
    }

    public fun `realmSet$startStep`(startStep: Float) {
        this.startStep = startStep
    }

    public fun `realmSet$startTime`(startTime: Long) {
        this.startTime = startTime
    }

    public fun `realmSet$endTime`(endTime: Long) {
        this.endTime = endTime
    }

    companion object {
        /**
         * Equals the property name today, so renaming that property without updating this string
         * leaves it naming a field that no longer exists.
         */
        const val PRIMARY_KEY_DAY = "today"
    }

}
