/*
 * Declares a presenter over MultiItemView that loads one list page, page 0 by default.
 */
package com.calnovan.park.xinzhou.ui

import com.calnovan.park.base.ui.Presenter
import com.calnovan.park.xinzhou.dto.CompanyInteractionActivityDTO

interface ActivityListView : Presenter<MultiItemView> {

    fun loadList(params: CompanyInteractionActivityDTO, page: Int = 0)

}
