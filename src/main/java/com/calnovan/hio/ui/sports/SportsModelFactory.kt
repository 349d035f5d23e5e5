/*
 * Function object that builds a new SportsModel; SportsPresenter passes it to lazy.
 */
package com.calnovan.hio.ui.sports

import com.calnovan.hio.data.repository.SportsModel

object SportsModelFactory : () -> SportsModel {
    override fun invoke(): SportsModel {
        return SportsModel()
    }
}
