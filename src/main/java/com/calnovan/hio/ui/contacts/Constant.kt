package com.calnovan.hio.ui.contacts

/**
 * Codes shared by the contacts screens for the kind of selection a screen is opened for.
 */
object Constant {

    /**
     * What ChoosePeopleActivity picks from: colleagues and friends, or the phone's contacts.
     */
    object ChoosePeopleType {
        const val PEOPLE = 1
        const val CONTACTS_NEW = 2
    }

    /**
     * The chooseType extra: 3 opens a screen in single selection (see ContactsPhoneActivity.buildSelectIntent).
     */
    object ChooseType {
        const val singleSelectStart = 3
    }
}
