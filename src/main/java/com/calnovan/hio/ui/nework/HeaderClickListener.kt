/*
 * A click on the header opens the fragment's company dialog.
 */
package com.calnovan.hio.ui.nework

import android.view.View

internal class HeaderClickListener(private val fragment: RevisedWorkFragment) : View.OnClickListener {
    override fun onClick(it: View) {
        fragment.showCompanyDialog()
    }
}
