/*
 * Returns a new GroupListPresenterImpl on each invoke, as a no-argument function object.
 */
package com.calnovan.hio.ui.contacts

object GroupListPresenterFactory: Function0<GroupListPresenterImpl> {
    override fun invoke(): GroupListPresenterImpl {
        return GroupListPresenterImpl()
    }

}
