/*
 * Contacts view interface that adds nothing to BaseView.
 */
package com.calnovan.hio.ui.home

import com.calnovan.park.base.ui.BaseView

interface ContactsView : BaseView
