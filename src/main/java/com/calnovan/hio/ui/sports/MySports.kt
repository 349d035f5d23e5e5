/*
 * Mutable holder that pairs a step count with a day string, both defaulted.
 */
package com.calnovan.hio.ui.sports

data class MySports(
        var stepCount: Int = 0,
        var today: String = ""
)
