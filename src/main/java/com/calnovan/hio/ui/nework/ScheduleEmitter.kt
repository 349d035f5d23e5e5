/*
 * Emits exactly one schedule query DTO and then completes.
 */
package com.calnovan.hio.ui.nework

import com.calnovan.hio.data.dto.CreatePersonIdDTO
import com.calnovan.hio.data.schedule.ScheduleListDTO
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import kotlin.jvm.internal.Ref

internal class ScheduleEmitter(private val name: Ref.ObjectRef<String>, private val vname: Ref.ObjectRef<String>) : ObservableOnSubscribe<ScheduleListDTO> {
    override fun subscribe(it: ObservableEmitter<ScheduleListDTO>) {
        // The names are read from the refs only at subscription, so values set on them before
        // subscribing are the ones used; the person list is always empty.
        val list = emptyList<CreatePersonIdDTO>()
        it.onNext(ScheduleListDTO("0", name.element, vname.element, list))
        it.onComplete()
    }
}
