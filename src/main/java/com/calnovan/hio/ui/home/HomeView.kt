/*
 * View callbacks for the loading state and for integer step, count and progress values.
 */
package com.calnovan.hio.ui.home

import com.calnovan.park.base.ui.BaseView

interface HomeView : BaseView {

    fun setLoading(loading: Boolean)

    fun setStep(step : Int)

    fun setCount(count : Int)

    fun setProgress(progress : Int)
}
