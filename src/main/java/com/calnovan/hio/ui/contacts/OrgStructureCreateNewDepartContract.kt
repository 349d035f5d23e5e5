package com.calnovan.hio.ui.contacts

import com.calnovan.park.base.ui.Presenter

/**
 * Contract of OrgStructureCreateNewDepartPresenter: creating a department.
 */
interface OrgStructureCreateNewDepartContract : Presenter<OrgStructureCreateNewDepartView> {

}
