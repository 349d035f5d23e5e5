package com.calnovan.hio.ui.user

import android.view.View

/**
 * Loads the provinces; the presenter then shows them for the city choice.
 */
internal class CityClickListener(private val activity: InfoActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        InfoActivity.presenterOf(activity).loadProvinces()
    }
}
