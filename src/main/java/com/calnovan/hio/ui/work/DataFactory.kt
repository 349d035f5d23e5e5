/*
 * Function object that creates a new WorkCommonPresenter on each invoke.
 */
package com.calnovan.hio.ui.work

internal object DataFactory : () -> WorkCommonPresenter {
    override fun invoke(): WorkCommonPresenter {
        return WorkCommonPresenter()
    }
}
