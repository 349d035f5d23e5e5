/*
 * Contract for the sports screen. error receives statistics failures, and showErrorMessage
 * receives failures from changing open state and from uploading.
 */
package com.calnovan.hio.ui.sports

import com.calnovan.hio.data.sports.SportSportStatisticsList
import com.calnovan.park.base.ui.BaseView

interface SportsMineView : BaseView {

    fun onChangeOpenSuccess()

    fun showStatistics(list: List<SportSportStatisticsList>, sysTime: String)

    fun showCover(filename: String)

    fun error(code: Int, message: String)

    fun showErrorMessage(code: Int, message: String)
}
