/*
 * Keeps one step-count row per calendar day in Realm, keyed by the date formatted as yyyy-MM-dd in
 * the default time zone. updateStep turns a cumulative sensor reading into today's count by
 * storing a baseline reading and subtracting it. updateMySportsAfterKitKat adds a step delta to
 * today's row and raises the result to the baseline difference when that is larger.
 * currentDaySports reads today's row back into a MySports object. updateStep and currentDaySports
 * open and close the default Realm themselves, while updateMySportsAfterKitKat needs a
 * caller-owned Realm already inside a transaction.
 */
package com.calnovan.hio.data.local

import com.calnovan.hio.data.local.db.RLMMySports
import com.calnovan.hio.ui.sports.MySports

import io.realm.Realm

import java.text.SimpleDateFormat
import java.util.Locale

class RLMMySportsHelper private constructor() {

    private val realm: Realm
        get() = Realm.getDefaultInstance()

    private fun updateMySports(realm: Realm, afterKitkat: Boolean, currentStep: Float, stepCount: Int): Int {
        var count = stepCount
        val currentTime = System.currentTimeMillis()
        val format = SimpleDateFormat("yyyy-MM-dd", Locale.CHINA)
        // The date string is the row key, so a new row starts whenever the local date changes.
        val today = format.format(currentTime)
        val sportObj = realm.where(RLMMySports::class.java)
                .equalTo("today", today)
                .findFirst()
        if (sportObj == null) {
            // On the first update of a day, the passed count becomes the stored count, and the
            // sensor reading becomes the baseline only when afterKitkat is set.
            val rlmMySports = RLMMySports().apply {
                endTime = currentTime
                this.today = today
                if (afterKitkat) {
                    startStep = currentStep
                }
                this.stepCount = count
                startTime = currentTime
            }
            realm.copyToRealm(rlmMySports)
        } else {
            //这一次走的步数和之前计算的步数进行累加
            count += sportObj.stepCount
            if (afterKitkat) {
                val startStep = sportObj.startStep
                // A baseline of zero or below counts as unset, so this reading becomes the
                // baseline and the accumulated sum stands.
                if (startStep <= 0) {
                    sportObj.startStep = currentStep
                } else {
                    val dividedCount = (currentStep - startStep).toInt()
                    // Keeps the larger of the accumulated total and the sensor difference: stored
                    // 100 plus 5 gives 105, but a baseline of 1000 with a reading of 1200 gives
                    // 200, which is stored and returned.
                    if (dividedCount > count) {
                        count = dividedCount
                    }
                }
            }
            count.let { sportObj.stepCount = it }
            sportObj.endTime = currentTime
        }
        return count
    }

    val currentDaySports: MySports
        get() {
            val mySports = MySports()
            val currentTime = System.currentTimeMillis()
            val format = SimpleDateFormat("yyyy-MM-dd", Locale.CHINA)
            val today = format.format(currentTime)
            mySports.today = today
            realm.use {
                val sportObj = it.where(RLMMySports::class.java)
                        .equalTo("today", today)
                        .findFirst()
                // Without a row for today, stepCount keeps whatever value MySports starts with.
                if (sportObj != null) {
                    mySports.stepCount = sportObj.stepCount
                }
            }

            return mySports
        }

    fun updateMySportsAfterKitKat(realm: Realm, currentStep: Float, stepCount: Int): Int {
        return updateMySports(realm, true, currentStep, stepCount)
    }

    fun updateStep(stepCount: Int): Int {
        val currentTime = System.currentTimeMillis()
        val format = SimpleDateFormat("yyyy-MM-dd", Locale.CHINA)
        val today = format.format(currentTime)
        var resultStep = 0
        realm.use { realm ->
            realm.executeTransaction {
                val sportObj = realm.where(RLMMySports::class.java)
                        .equalTo("today", today)
                        .findFirst()
                if (sportObj == null) {
                    // The first reading of a day only records the baseline, so the stored count is
                    // 0 and 0 is returned.
                    val rlmMySports = RLMMySports().apply {
                        endTime = currentTime
                        this.today = today
                        startStep = stepCount.toFloat()
                        this.stepCount = 0
                        startTime = currentTime
                    }
                    realm.copyToRealm(rlmMySports)
                } else {
                    val startStep = sportObj.startStep
                    // A reading below the last one means the sensor counter restarted, so the
                    // baseline moves so that the stored count carries on from this reading.
                    if (stepCount >= startStep + sportObj.stepCount) {
                        // Example: baseline 5000, stored 300 and reading 5400 give 400, which is
                        // stored and returned.
                        resultStep = (stepCount - startStep).toInt()
                        resultStep.let { sportObj.stepCount = it }
                    } else {
                        // With 300 stored and a reading of 50, the baseline becomes -250 and 0 is
                        // returned; a next reading of 80 then gives 330.
                        sportObj.startStep = (stepCount - sportObj.stepCount).toFloat()
                    }
                    sportObj.endTime = currentTime
                }
            }
        }

        return resultStep
    }

    companion object {
        /**
         * The JVM name keeps this property's getter from clashing with getInstance() below, which
         * has the same signature when seen from Java.
         */
        @get:JvmName("instanceValue")
        val instance: RLMMySportsHelper
            get() = Holder.INSTANCE

        fun getInstance(): RLMMySportsHelper = instance
    }

    private object Holder {
        val INSTANCE = RLMMySportsHelper()
    }
}
