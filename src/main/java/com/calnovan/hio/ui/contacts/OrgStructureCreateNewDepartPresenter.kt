/*
 * Presenter that creates a department: the name and an optional org path go to CompanyModel, and
 * CreateDepartmentCallback2 reports the outcome to the view.
 */
package com.calnovan.hio.ui.contacts

import com.calnovan.hio.data.org.OrgPath
import com.calnovan.hio.data.repository.CompanyModel
import com.calnovan.park.base.ui.BasePresenter

class OrgStructureCreateNewDepartPresenter : BasePresenter<OrgStructureCreateNewDepartView>(), OrgStructureCreateNewDepartContract {

    private val model: CompanyModel by lazy {
        CompanyModel()
    }

    fun createDepartment(departName: String, orgPath: OrgPath?) {
        // orgPath may be null and is passed to the model as it is.
        addDisposable(model.createNewDepartment(departName, orgPath, CreateDepartmentCallback2(this)))
    }

}
