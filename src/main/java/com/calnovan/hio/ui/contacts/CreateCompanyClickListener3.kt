/*
 * Click handler that asks the create-company screen to show its selection dialog with the fixed
 * argument 2.
 */
package com.calnovan.hio.ui.contacts

import android.view.View

internal class CreateCompanyClickListener3(private val activity: CreateCompanyActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.showCompanySelectDialog(2)
    }

}
