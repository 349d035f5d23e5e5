/*
 * Presenter type bound to NewFileNameView, with no extra methods declared.
 */
package com.calnovan.hio.ui.disk

import com.calnovan.park.base.ui.Presenter

interface CloudFileViewContract2: Presenter<NewFileNameView>
