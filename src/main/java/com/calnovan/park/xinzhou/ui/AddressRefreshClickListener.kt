/*
 * Click handler that asks the activity's presenter, found through AddressActivity.getPresenterOf,
 * to load the city list again.
 */
package com.calnovan.park.xinzhou.ui

import android.view.View

internal class AddressRefreshClickListener(private val activity: AddressActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        AddressActivity.getPresenterOf(activity).loadCityList()
    }
}
