/*
 * Display hooks a presenter calls: error text, messages and a nullable avatar bitmap.
 */
package com.calnovan.hio.ui.user

import android.graphics.Bitmap
import com.calnovan.park.base.ui.BaseView

interface InfoView : BaseView {
    fun showError( message: String)
    fun showAvatar( avatar: Bitmap?)
    fun showMessage( message: String)
}
