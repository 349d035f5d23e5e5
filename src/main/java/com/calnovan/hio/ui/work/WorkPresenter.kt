/*
 * Presenter contract whose attached view type is WorkView.
 */
package com.calnovan.hio.ui.work

import com.calnovan.park.base.ui.Presenter

interface WorkPresenter : Presenter<WorkView>
