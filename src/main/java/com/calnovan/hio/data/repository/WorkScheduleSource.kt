/*
 * Builds the schedule query body: looks up the current account's user id for this tendId, then
 * emits one ScheduleListDTO for the given time range and completes.
 */
package com.calnovan.hio.data.repository

import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import com.calnovan.hio.data.dto.CreatePersonIdDTO
import com.calnovan.hio.data.local.RLMUserHelper
import com.calnovan.hio.data.schedule.ScheduleListDTO
import com.calnovan.park.base.utils.AccountHelper

class WorkScheduleSource(
    val tendId: String,
    val beginTime: String,
    val endTime: String
) : ObservableOnSubscribe<ScheduleListDTO> {

    override fun subscribe(emitter: ObservableEmitter<ScheduleListDTO>) {
        val userId = RLMUserHelper.getInstance().getUserIdBymId(tendId, AccountHelper.getUserId())
        // The creator list holds exactly one entry, the id looked up above.
        val createPerson = CreatePersonIdDTO(userId)

        emitter.onNext(
            ScheduleListDTO(
                "0",
                beginTime,
                endTime,
                listOf(createPerson)
            )
        )
        emitter.onComplete()
    }
}
