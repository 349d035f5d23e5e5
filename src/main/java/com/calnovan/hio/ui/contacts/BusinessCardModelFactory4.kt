/*
 * Supplies a fresh BusinessCardModel each time it is invoked as a factory function.
 */
package com.calnovan.hio.ui.contacts

import com.calnovan.hio.data.repository.BusinessCardModel

internal object BusinessCardModelFactory4 : () -> BusinessCardModel {
    override fun invoke() = BusinessCardModel()
}
