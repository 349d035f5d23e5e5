/*
 * Step listener that loads data for a new step value and stores it as pendingIndex.
 */
package com.calnovan.hio.ui.home

import com.calnovan.hio.service.StepDetector

class TabSelectListener(private val activity: MainActivity) : StepDetector.StepListener {
    override fun onStep(step: Int) {
        // A repeat of the current value is ignored, so data loads only when the value changes.
        if (activity.pendingIndex != step) {
            activity.loadDataFor(step)
            activity.pendingIndex = step
        }
    }
}
