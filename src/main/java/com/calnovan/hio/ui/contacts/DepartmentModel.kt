package com.calnovan.hio.ui.contacts

import com.calnovan.hio.data.repository.CompanyModel

/** Departments are served by CompanyModel (createDepartment, queryDepartInfo, updateDepartInfo, deleteDepartment). */
typealias DepartmentModel = CompanyModel
