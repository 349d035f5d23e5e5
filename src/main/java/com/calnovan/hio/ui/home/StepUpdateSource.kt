package com.calnovan.hio.ui.home

import com.calnovan.hio.data.local.RLMMySportsHelper
import com.calnovan.hio.event.SportsUpdatedEvent
import org.greenrobot.eventbus.EventBus

internal class StepUpdateSource(private val activity: MainActivity,
                       private val stepCount: Int) : c.a.g_2<Int> {
    /**
     * Saves the step count and broadcasts the update before emitting pendingIndex once.
     */
    override fun subscribe(emitter: c.a.f_2<Int>) {
        val mySports = RLMMySportsHelper.getInstance().updateStep(stepCount)
        EventBus.getDefault().post(SportsUpdatedEvent(mySports, 0, 0, 0))
        emitter.onNext(activity.pendingIndex)
        emitter.onComplete()
    }
}
