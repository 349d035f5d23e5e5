package com.calnovan.hio.ui.contacts

import com.calnovan.park.base.ui.Presenter

/**
 * Adds no members beyond the base Presenter contract.
 */
interface OrgContactsPresenter : Presenter<ContactsMemberView>
