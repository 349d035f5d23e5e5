/*
 * A click on the bound view opens the fragment's company dialog.
 */
package com.calnovan.hio.ui.nework

import android.view.View

internal class ViewClickListener(private val fragment: RevisedWorkFragment) : View.OnClickListener  {

    override fun onClick(it: View) {
        fragment.showCompanyDialog()
    }
}
