/*
 * GridLayoutManager whose layout pass catches any exception thrown by the superclass, printing it
 * and writing its stack trace to the app log instead of letting it propagate.
 */
package com.calnovan.hio.ui.nework

import android.content.Context
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.util.Log
import com.calnovan.hio.common.utils.LogUtils

 class WrapContentGridLayoutManger : GridLayoutManager {

    constructor(context: Context, spanCount: Int) : super(context,spanCount)
    override fun onLayoutChildren(recycler: RecyclerView.Recycler?, state: RecyclerView.State?) {
        try {
            super.onLayoutChildren(recycler, state)
        } catch (e: Exception) {
            e.printStackTrace()
            LogUtils.log(Log.getStackTraceString(e))
        }

    }
}
