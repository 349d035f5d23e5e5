/*
 * Turns a finished address operation into a fresh address-list query. apply ignores the incoming
 * response and returns AddressModel.getAddressListObservable, so flatMap can chain a reload.
 */
package com.calnovan.park.xinzhou.api.request

import com.calnovan.park.base.network.BaseResponse
import com.calnovan.park.xinzhou.data.local.AddressData
import io.reactivex.Observable
import io.reactivex.functions.Function

/**
 * 操作完成后重新查询地址列表
 */
internal class AddressListMapper2(private val accountApi: AddressModel) : Function<BaseResponse, Observable<List<AddressData>>> {
    override fun apply(it: BaseResponse): Observable<List<AddressData>> {
        return accountApi.getAddressListObservable()
    }
}
