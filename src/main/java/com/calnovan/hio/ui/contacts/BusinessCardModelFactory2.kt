/*
 * Function object that builds a fresh BusinessCardModel on every invocation.
 */
package com.calnovan.hio.ui.contacts

import com.calnovan.hio.data.repository.BusinessCardModel

object BusinessCardModelFactory2: () -> BusinessCardModel {
    override fun invoke(): BusinessCardModel {
        return BusinessCardModel()
    }
}
