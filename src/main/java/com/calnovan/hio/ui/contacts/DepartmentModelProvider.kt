/*
 * A Function0 that returns a new DepartmentModel on every invoke.
 */
package com.calnovan.hio.ui.contacts

internal object DepartmentModelProvider : Function0<DepartmentModel> {
    override fun invoke(): DepartmentModel {
        return DepartmentModel()
    }

}
