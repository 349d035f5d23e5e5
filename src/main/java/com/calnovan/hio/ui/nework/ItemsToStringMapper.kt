package com.calnovan.hio.ui.nework

import io.reactivex.Observable as o
import io.reactivex.functions.Function as e_2
import com.chad.library.adapter.base.entity.MultiItemEntity

internal class ItemsToStringMapper(private val repository: WorkCompanyRepository) : e_2<List<MultiItemEntity>, o<String>> {

    /**
     * The upstream item list is discarded; the chain moves on to the upcoming-count request.
     */
    override fun apply(t: List<MultiItemEntity>): o<String> {
        return repository.fetchUpcomingCounts()
    }

}
