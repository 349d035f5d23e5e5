/*
 * Presenter for ContactsView with only the base presenter's behaviour.
 */
package com.calnovan.hio.ui.home

import com.calnovan.park.base.ui.BasePresenter

class HomePresenter : BasePresenter<ContactsView>(), ContactsContract2 {

}
