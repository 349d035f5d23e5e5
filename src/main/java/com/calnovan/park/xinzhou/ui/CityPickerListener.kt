/*
 * Handles a picker selection: options1 picks a CityVO province from cityList, options2 picks a
 * city from its childList, and that city's id and name go to the presenter's updateCity; options3
 * is ignored.
 */
package com.calnovan.park.xinzhou.ui

import android.view.View

import com.bigkoo.pickerview.listener.OnOptionsSelectListener
import com.calnovan.park.xinzhou.data.local.CityVO

class CityPickerListener(
    private val activity: UserInfoActivity,
    private val cityList: List<*>
): OnOptionsSelectListener {
    override fun onOptionsSelect(options1: Int, options2: Int, options3: Int, v: View?) {
        val provinceEntity = cityList[options1] as CityVO
        val cityEntity = provinceEntity.childList[options2]

        UserInfoActivity.getPresenter(activity).updateCity(cityEntity.id, cityEntity.name)
    }
}
