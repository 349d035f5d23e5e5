/*
 * Flowable source that saves a new step count, posts the updated sports record on EventBus, then
 * emits the activity's pendingIndex once and completes.
 */
package com.calnovan.hio.ui.home

import com.calnovan.hio.data.local.RLMMySportsHelper
import com.calnovan.hio.event.SportsUpdatedEvent
import io.reactivex.FlowableEmitter
import io.reactivex.FlowableOnSubscribe
import org.greenrobot.eventbus.EventBus

internal class StepUpdateSource(private val activity: MainActivity,
                       private val stepCount: Int) : FlowableOnSubscribe<Int> {
    override fun subscribe(emitter: FlowableEmitter<Int>) {
        val mySports = RLMMySportsHelper.getInstance().updateStep(stepCount)
        EventBus.getDefault().post(SportsUpdatedEvent(mySports, 0, 0, 0))
        // pendingIndex is read when the emission happens, after the update, not when this source
        // was built.
        emitter.onNext(activity.pendingIndex)
        emitter.onComplete()
    }
}
