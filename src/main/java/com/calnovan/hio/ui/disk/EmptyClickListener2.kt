/*
 * Shared click listener whose clicks do nothing.
 */
package com.calnovan.hio.ui.disk

import android.view.View

internal object EmptyClickListener2 : View.OnClickListener {

    override fun onClick(v: View?) {
    }

}
