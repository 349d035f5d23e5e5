/*
 * Emits a single SportInfoDTO built from the locally stored current-day step count and date, then
 * completes.
 */
package com.calnovan.hio.ui.nework

import com.calnovan.hio.data.local.RLMMySportsHelper
import com.calnovan.hio.data.sports.SportInfoDTO
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe

internal object CurrentDaySportsEmitter : ObservableOnSubscribe<SportInfoDTO> {
    override fun subscribe(emitter: ObservableEmitter<SportInfoDTO>) {
        val sports = RLMMySportsHelper.getInstance().currentDaySports
        emitter.onNext(SportInfoDTO(
                steps = sports.stepCount,
                runDate = "",
                clientDate = sports.today
        ))
        // Completing right after the one onNext lets operators waiting on this source finish
        // without further items.
        emitter.onComplete()
    }
}
