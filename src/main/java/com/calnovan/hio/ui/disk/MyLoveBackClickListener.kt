/*
 * Back button handler that simply finishes MyLoveActivity.
 */
package com.calnovan.hio.ui.disk

import android.view.View

internal class MyLoveBackClickListener(val activity: MyLoveActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        activity.finish()
    }
}
