/*
 * Lets the pick date screen show a list of PickDateData or an error message.
 */
package com.calnovan.hio.ui.chat

import com.calnovan.hio.widget.pickdate.PickDateData
import com.calnovan.park.base.ui.BaseView

interface PickDateView : BaseView {

    fun showPickDates(data: List<PickDateData>)

    fun showError(errMsg: String)

}
