/*
 * Binds the presenter contract for password updates to UpdatePassWordView.
 */
package com.calnovan.hio.ui.user

import com.calnovan.park.base.ui.Presenter

interface UpdatePassWordPresenterContract : Presenter<UpdatePassWordView>
