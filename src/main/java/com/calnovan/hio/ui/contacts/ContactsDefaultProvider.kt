/*
 * Function object that builds a new CooperationPresenter each time it is invoked.
 */
package com.calnovan.hio.ui.contacts

private object ContactsDefaultProvider : () -> CooperationPresenter {
        override fun invoke(): CooperationPresenter = CooperationPresenter()
    }
