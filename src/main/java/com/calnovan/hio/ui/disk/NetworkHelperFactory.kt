/*
 * Function object that creates a new WorkCompanyRepository on each call, usable as a lazy
 * initializer.
 */
package com.calnovan.hio.ui.disk

import com.calnovan.hio.ui.nework.WorkCompanyRepository

internal object NetworkHelperFactory : () -> WorkCompanyRepository {
    override fun invoke(): WorkCompanyRepository = WorkCompanyRepository()
}
