/*
 * Unwraps a response and hands its data to onSuccess; PeopleEnterpriseState is an import alias for
 * PeopleEnterPriseState, so both names refer to the same class.
 */
package com.calnovan.park.xinzhou.api.request

import com.calnovan.park.base.network.DataResponse
import com.calnovan.park.base.network.ResultCallback
import com.calnovan.park.xinzhou.interaction.PeopleEnterPriseState as PeopleEnterpriseState
import io.reactivex.functions.Consumer

internal class ResultConsumer(private val callback: ResultCallback<PeopleEnterpriseState>) :
        Consumer<DataResponse<PeopleEnterpriseState>> {
    override fun accept(response: DataResponse<PeopleEnterpriseState>) {
        callback.onSuccess(response.data)
    }
}
