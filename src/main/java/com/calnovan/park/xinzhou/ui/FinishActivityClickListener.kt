/*
 * Finishes the owning action's scan activity when the dialog button is pressed, whatever dialog or
 * button index is passed.
 */
package com.calnovan.park.xinzhou.ui

import android.content.DialogInterface

internal class FinishActivityClickListener(private val owner: ScanCameraDeniedAction) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface?, which: Int) {
        owner.activity.finish()
    }

}
