/*
 * A function object that makes a new SportsModel each time it is invoked, used as a lazy
 * initializer.
 */
package com.calnovan.hio.ui.sports

import com.calnovan.hio.data.repository.SportsModel

internal object SportsModelFactory2 : () -> SportsModel {
    override fun invoke(): SportsModel = SportsModel()
}
