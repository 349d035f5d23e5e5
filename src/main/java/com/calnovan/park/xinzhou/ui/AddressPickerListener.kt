/*
 * Options-picker callback that forwards the three selected indexes, together with the province,
 * city and district lists it was built with, to AddressActivity.showSelectedArea. It keeps no
 * state of its own beyond those references, so each selection is handled the same way.
 */
package com.calnovan.park.xinzhou.ui

import android.view.View
import com.bigkoo.pickerview.listener.OnOptionsSelectListener
import com.calnovan.park.xinzhou.data.local.CityVO

internal class AddressPickerListener(private val activity: AddressActivity,
                                     private val provinces: List<CityVO>,
                                     private val cities: ArrayList<ArrayList<String>>,
                                     private val districts: ArrayList<ArrayList<ArrayList<String>>>)
    : OnOptionsSelectListener {

    override fun onOptionsSelect(options1: Int, options2: Int, options3: Int, v: View?) {
        AddressActivity.showSelectedArea(activity, provinces, cities, districts, options1, options2, options3)
    }

}
