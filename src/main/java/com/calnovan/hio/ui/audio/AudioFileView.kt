/*
 * Contract for the file screen, which receives either the loaded files or an error text.
 */
package com.calnovan.hio.ui.audio

import com.calnovan.hio.ui.audio.model.AudioGroupFileItem
import com.calnovan.park.base.ui.BaseView

interface AudioFileView : BaseView {

    fun showFiles(files:List<AudioGroupFileItem>)

    fun showError(error:String)

}
