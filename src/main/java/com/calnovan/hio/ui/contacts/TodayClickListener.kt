/*
 * Presenter contract bound to the AddClickListener view, adding no operations.
 */
package com.calnovan.hio.ui.contacts

import com.calnovan.park.base.ui.Presenter

interface TodayClickListener : Presenter<AddClickListener>
