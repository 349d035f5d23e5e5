package com.calnovan.hio.ui.nework

import io.reactivex.functions.Function as e_2
import io.reactivex.Observable as o
import com.chad.library.adapter.base.entity.MultiItemEntity

internal class MultiItemMapper(private val repository: WorkCompanyRepository, private val typeArg: WorkCompanyRepository.EmptyCompanyCallBack, private val sortArg: WorkCompanyRepository.CompanyListCallBack) : e_2<String, o<List<MultiItemEntity>>> {
    /**
     * The stream comes only from the two callbacks captured at construction, so every emitted
     * string gives the same kind of company-list load.
     */
    override fun apply(guidOrFilter: String): o<List<MultiItemEntity>> {
        return repository.loadCompanyListData(typeArg, sortArg)
    }
}
