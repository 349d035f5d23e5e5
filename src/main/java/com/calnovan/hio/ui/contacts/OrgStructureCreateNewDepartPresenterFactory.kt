/*
 * Function object returning a new OrgStructureCreateNewDepartPresenter on each call, for lazy
 * creation.
 */
package com.calnovan.hio.ui.contacts

object OrgStructureCreateNewDepartPresenterFactory : () -> OrgStructureCreateNewDepartPresenter {
    override fun invoke(): OrgStructureCreateNewDepartPresenter {
        return OrgStructureCreateNewDepartPresenter()
    }
}
