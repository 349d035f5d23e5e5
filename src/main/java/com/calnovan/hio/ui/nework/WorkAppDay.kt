package com.calnovan.hio.ui.nework

/**
 * App ids that the work board's cards hand to RevisedWorkAdapter.ItemListener.onItemClick; the
 * values are the ids the board is built from (see AppItemsEmitter).
 */
object WorkAppDay {
    const val CRM_OPPORTUNITY = "-2"
    const val CRM_ORDER_LIST = "-3"
    const val CRM_IMPORTANT_CUSTOM = "-4"
    const val CRM_NEW_CUSTOM = "-5"
    const val MICRO_APP = "-1"
    const val CORPORATE_NEWS = "1009"
    const val LARK_UNREAD = "1014"
    const val MOBILE_APPROVAL = "1004"
    const val APPROVAL_OPEN = "1004"
    const val APPROVAL_LIST = "1004"
}
