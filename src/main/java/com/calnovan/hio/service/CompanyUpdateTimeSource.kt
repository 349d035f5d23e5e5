/*
 * Observable source that reads the company update time from RLMUpdateRecordHelper on each
 * subscription. It wraps that value in an OrgCompanyDTO, emits it once and then completes.
 */
package com.calnovan.hio.service

import com.calnovan.hio.data.local.RLMUpdateRecordHelper
import com.calnovan.hio.data.org.OrgCompanyDTO
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe

internal class CompanyUpdateTimeSource : ObservableOnSubscribe<OrgCompanyDTO> {
    override fun subscribe(emitter: ObservableEmitter<OrgCompanyDTO>) {
        // If the helper throws, neither onNext nor onComplete runs, and Observable.create passes
        // the exception to onError.
        RLMUpdateRecordHelper.getInstance().getCompanyUpdateTimeAndUpdate().let(::OrgCompanyDTO).apply(emitter::onNext)
        emitter.onComplete()
    }

    companion object {
        val instance = CompanyUpdateTimeSource()
    }
}
