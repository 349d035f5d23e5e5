package com.calnovan.hio.ui.contacts

/**
 * Check states of an entry in the org and contacts pickers (see OrgStructureAdapter.setCheckStatusImage):
 * 1 not checked, 2 checked, 3 already checked before, 4 not selectable.
 */
object Contacts {
    /** The entry, or all of a department's members, is checked. */
    const val CHECKED_STATUS_ALL_CHECKED = 2
    /** The entry cannot be checked; a click opens it instead. */
    const val CHECKED_STATUS_CHECK_STATUS_ENABLE_FALSE = 4
}
