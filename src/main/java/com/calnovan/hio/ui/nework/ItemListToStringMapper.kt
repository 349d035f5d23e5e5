package com.calnovan.hio.ui.nework

import io.reactivex.functions.Function as e_2
import io.reactivex.Observable as o
import com.chad.library.adapter.base.entity.MultiItemEntity

internal class ItemListToStringMapper(private val repository: WorkCompanyRepository) : e_2<List<MultiItemEntity>, o<String>> {
    /**
     * The stream is built from the repository alone, whatever list arrives.
     */
    override fun apply(it: List<MultiItemEntity>): o<String> {
        return repository.fetchItemNames()
    }
}
