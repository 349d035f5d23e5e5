/*
 * RxJava Function that discards the incoming BaseResponse and returns the repository's address
 * list Observable, so the response's contents never affect the result.
 */
package com.calnovan.park.xinzhou.api.request

import com.calnovan.park.base.network.BaseResponse
import com.calnovan.park.xinzhou.data.local.AddressData
import io.reactivex.Observable
import io.reactivex.functions.Function

internal class AddressListMapper(private val repository: AddressModel)
    : Function<BaseResponse, Observable<List<AddressData>>> {
    override fun apply(it: BaseResponse): Observable<List<AddressData>> {
        return repository.getAddressListObservable()
    }
}
