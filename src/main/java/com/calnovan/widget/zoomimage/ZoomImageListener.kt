package com.calnovan.widget.zoomimage

/** Taps on a zoomable image that its screen acts on. */
interface ZoomImageListener {
    fun onClick()

    fun onDoubleClick()

    fun onLongClick()
}
