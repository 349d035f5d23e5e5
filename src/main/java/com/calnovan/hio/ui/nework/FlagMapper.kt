package com.calnovan.hio.ui.nework

import io.reactivex.Observable as o
import io.reactivex.functions.Function as e_2

internal class FlagMapper(private val repository: WorkCompanyRepository,
                 private val key: String) : e_2<Boolean, o<Boolean>> {
    /**
     * Passes the upstream flag and key on to syncEffectiveState.
     */
    override fun apply(data: Boolean): o<Boolean> {
        return repository.syncEffectiveState(data, key)
    }

}
