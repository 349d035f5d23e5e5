/*
 * Presenter contract bound to ModifyView, declaring no members of its own.
 */
package com.calnovan.hio.ui.user

import com.calnovan.park.base.ui.Presenter

interface ModifyPresenter : Presenter<ModifyView>
