/*
 * Observable source that reads today's step record from RLMMySportsHelper, emits exactly one
 * SportInfoDTO built from its step count and date, then completes; the read runs on whichever
 * thread subscribes.
 */
package com.calnovan.hio.data.repository

import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import com.calnovan.hio.data.local.RLMMySportsHelper
import com.calnovan.hio.data.sports.SportInfoDTO

internal class WorkModelGetSportsCount1 : ObservableOnSubscribe<SportInfoDTO>{
    override  fun subscribe(emitter: ObservableEmitter<SportInfoDTO>) {
        //获取本地今日步数
        val daySports = RLMMySportsHelper.getInstance().currentDaySports
        val sportInfoDTO = SportInfoDTO(daySports.stepCount, "",daySports.today)
        emitter.onNext(sportInfoDTO)
        emitter.onComplete()
    }
}
