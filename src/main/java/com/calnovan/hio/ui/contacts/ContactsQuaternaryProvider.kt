/*
 * Function object that builds a new InvitePresenter each time it is invoked.
 */
package com.calnovan.hio.ui.contacts

private object ContactsQuaternaryProvider : () -> InvitePresenter {
		override fun invoke(): InvitePresenter = InvitePresenter()
	}
