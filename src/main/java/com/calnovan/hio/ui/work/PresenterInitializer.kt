/*
 * Supplies a new WorkBoardSettingPresenter each time it is invoked.
 */
package com.calnovan.hio.ui.work

object PresenterInitializer : () -> WorkBoardSettingPresenter {

    override fun invoke(): WorkBoardSettingPresenter {
        return WorkBoardSettingPresenter()
    }

}
