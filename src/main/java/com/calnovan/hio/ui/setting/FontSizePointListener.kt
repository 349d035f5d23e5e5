package com.calnovan.hio.ui.setting

import com.calnovan.hio.widget.FontScaleRangeBar
import com.calnovan.park.base.utils.AccountHelper

internal class FontSizePointListener(private val activity: FontSizeSettingActivity) : FontScaleRangeBar.OnPointResultListener {
    override fun onPointResult(position: Int) {
        // position must index into activity.scaleLabels. The scale is saved before the refresh.
        AccountHelper.setFontScale(activity.scaleLabels[position])
        activity.updateAdapter()
    }
}
