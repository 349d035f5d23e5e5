/*
 * Presenter that sends a department creation request through the lazily created company model,
 * with the result handled by CreateDepartmentCallback.
 */
package com.calnovan.hio.ui.contacts

import com.calnovan.hio.data.dto.CreateDepartDTO
import com.calnovan.hio.data.repository.CompanyModel
import com.calnovan.park.base.ui.BasePresenter

class CreateDepartmentPresenter : BasePresenter<ContactsView>(), ContactsPresenter4 {

    private val model: CompanyModel by lazy(CompanyModelFactory)
    fun createDepartment(dto: CreateDepartDTO) {
        addDisposable(model.createDepartment(dto, CreateDepartmentCallback(this)))
    }
}
