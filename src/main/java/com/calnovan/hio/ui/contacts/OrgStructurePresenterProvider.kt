/*
 * Each invocation returns a new OrgStructurePresenter rather than a shared one.
 */
package com.calnovan.hio.ui.contacts

internal object OrgStructurePresenterProvider: () -> OrgStructurePresenter{
    override fun invoke(): OrgStructurePresenter {
       return OrgStructurePresenter()
    }

}
