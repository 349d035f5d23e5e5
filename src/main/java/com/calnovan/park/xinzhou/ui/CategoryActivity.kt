package com.calnovan.park.xinzhou.ui

/**
 * Holds the category types that the service category page is opened with.
 */
class CategoryActivity {
    companion object {
        /** Family services. */
        const val TYPE_FAMILY = 1
    }
}
