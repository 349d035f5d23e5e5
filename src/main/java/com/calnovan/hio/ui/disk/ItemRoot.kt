package com.calnovan.hio.ui.disk

/**
 * Action codes that a company disk row passes to the adapter's item action listener.
 */
object ItemRoot {
    const val ITEM_DOWNLOAD = 0
    const val ITEM_MORE = 1
}
