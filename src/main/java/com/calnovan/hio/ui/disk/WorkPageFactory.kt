/*
 * Singleton factory, callable as a no-argument function, that returns a new WorkCompanyRepository
 * on each invoke; its private constructor leaves instance as the only factory.
 */
package com.calnovan.hio.ui.disk

import com.calnovan.hio.ui.nework.WorkCompanyRepository

internal class WorkPageFactory private constructor() : Function0<WorkCompanyRepository> {
    override fun invoke(): WorkCompanyRepository {
        return WorkCompanyRepository()
    }

    companion object {
        val instance = WorkPageFactory()
    }
}
