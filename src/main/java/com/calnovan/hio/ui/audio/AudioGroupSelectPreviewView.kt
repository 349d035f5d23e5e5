/*
 * Callbacks the preview presenter uses to show the looked-up members, or an error message, to the
 * user.
 */
package com.calnovan.hio.ui.audio

import com.calnovan.hio.ui.audio.model.AudioSelectedItem
import com.calnovan.park.base.ui.BaseView

/**
 * Desc UI回调
 */
interface AudioGroupSelectPreviewView : BaseView{

    fun showSelectedMembers(members: List<AudioSelectedItem>)

    fun showError(error: String)
}
