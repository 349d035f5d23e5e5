package com.calnovan.hio.ui.contacts

import com.calnovan.hio.data.repository.BusinessCardModel

/**
 * Used by lazy() in BusinessCardPresenter2; each invoke returns a new BusinessCardModel.
 */
object BusinessCardModelFactory : () -> BusinessCardModel {
    override fun invoke(): BusinessCardModel {
        return BusinessCardModel()
    }
}
