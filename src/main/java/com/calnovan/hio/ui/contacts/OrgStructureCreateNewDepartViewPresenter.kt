/*
 * Presenter contract bound to OrgStructureCreateNewDepartView, adding no operations.
 */
package com.calnovan.hio.ui.contacts

import com.calnovan.park.base.ui.Presenter

interface OrgStructureCreateNewDepartViewPresenter : Presenter<OrgStructureCreateNewDepartView>
