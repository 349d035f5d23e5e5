/*
 * On click, only logs the preview activity's selectedIds as text through LogUtils.
 */
package com.calnovan.hio.ui.audio

import android.view.View
import com.calnovan.hio.common.utils.LogUtils

internal class PreviewClickListener(private val activity: AudioGroupSelectPreviewActivity) : View.OnClickListener {

    override fun onClick(v: View) {
        LogUtils.logger.log(activity.selectedIds.toString())
    }

}
