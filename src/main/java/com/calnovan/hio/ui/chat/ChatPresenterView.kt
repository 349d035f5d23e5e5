/*
 * Presenter type whose view is a PickDateView; it declares no operations.
 */
package com.calnovan.hio.ui.chat

import com.calnovan.park.base.ui.Presenter

interface ChatPresenterView : Presenter<PickDateView>
