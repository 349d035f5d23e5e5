/*
 * Presenter type for an EditInfoView that adds no members of its own.
 */
package com.calnovan.park.xinzhou.ui

import com.calnovan.park.base.ui.Presenter

internal interface EditInfoPresenter : Presenter<EditInfoView>
