/*
 * Mutable record of one day's step count, month and time, all defaulted.
 */
package com.calnovan.hio.ui.sports

data class StepData(
    var day: String = "",
    var stepCount: Int = 0,     // 步数
    var month: Int = 0,         // 月份
    var time: String = ""       // 时间
)
