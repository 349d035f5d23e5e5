/*
 * View side of the sports contract: it receives either a loaded praise list or an error message.
 */
package com.calnovan.hio.ui.sports

import com.calnovan.hio.data.sports.SportMinePraiseList
import com.calnovan.park.base.ui.BaseView

interface SportsView : BaseView {
    fun showPraiseList(praises: List<SportMinePraiseList>)
    fun showError(msg: String)
}
