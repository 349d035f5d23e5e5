/*
 * Consumer that forwards each received WorkCommonApplication list to the ResultCallback given at
 * construction, calling onSuccess with the list unchanged; this class reports no errors.
 */
package com.calnovan.hio.data.repository

import io.reactivex.functions.Consumer
import com.calnovan.hio.data.entity.WorkCommonApplication
import com.calnovan.hio.data.net.ResultCallback

internal class WorkModelGetWorkCommonData2(private val callBack: ResultCallback<List<WorkCommonApplication>>) : Consumer<List<WorkCommonApplication>> {
    override fun accept(it: List<WorkCommonApplication>) {
        callBack.onSuccess(it)
    }

}
