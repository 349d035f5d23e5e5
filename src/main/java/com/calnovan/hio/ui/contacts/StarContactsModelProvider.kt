package com.calnovan.hio.ui.contacts

/**
 * A Function0 that returns a new StarContactsModel on every invoke.
 */
internal object StarContactsModelProvider : Function0<StarContactsModel> {
    override fun invoke(): StarContactsModel {
        return StarContactsModel()
    }

}
