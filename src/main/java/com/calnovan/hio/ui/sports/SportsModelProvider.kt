/*
 * Function object used as a lazy initializer. Each invoke builds a new SportsModel.
 */
package com.calnovan.hio.ui.sports

import com.calnovan.hio.data.repository.SportsModel

object SportsModelProvider : () -> SportsModel {

    override fun invoke(): SportsModel {
        return SportsModel()
    }
}
