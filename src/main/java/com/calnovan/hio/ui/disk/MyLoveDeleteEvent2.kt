package com.calnovan.hio.ui.disk

import com.calnovan.hio.data.disk.CloudMyLoveContent

/**
 * Tells that favourites were deleted: type 0 is the personal list, ids the deleted sids, content
 * the favourite on screen among them.
 */
data class MyLoveDeleteEvent2(val type: Int, val ids: List<String>, val content: CloudMyLoveContent)
