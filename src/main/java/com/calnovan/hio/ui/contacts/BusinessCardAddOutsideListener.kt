/*
 * Click handler that opens the company-select dialog on BusinessCardMoreInfoActivity in
 * "ADD_OUTSIDE" mode.
 */
package com.calnovan.hio.ui.contacts

import android.view.View
import com.calnovan.hio.common.utils.SafeClickListener

class BusinessCardAddOutsideListener(private val activity:BusinessCardMoreInfoActivity):SafeClickListener(){
    override fun onSafeClick(v: View) {
        activity.showCompanySelectDialog("ADD_OUTSIDE")
    }
}
