/*
 * Phone-binding presenter contract: request a validation code for a mobile, then submit the code.
 */
package com.calnovan.hio.ui.user

import android.widget.TextView
import com.calnovan.park.base.ui.Presenter

interface PhoneBindPresenter : Presenter<PhoneBindView> {

    fun modifyMobile2(code: String)

    fun requestValidateCode(textView: TextView, mobile: String)
}
