/*
 * Contract for the member picker; userCount is the number of user entries in the list.
 */
package com.calnovan.hio.ui.audio

import com.calnovan.hio.ui.audio.model.AudioListItem
import com.calnovan.park.base.ui.BaseView

interface AudioGroupSelectView : BaseView {

    fun showMembers(item:List<AudioListItem>,userCount:Int)

    fun showError(error:String)

}
