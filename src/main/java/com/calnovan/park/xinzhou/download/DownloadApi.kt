/*
 * Declares the template endpoints as Retrofit POST calls. Each call sends its argument as the
 * request body and returns an Observable that performs the request when subscribed. The list,
 * category and detail calls wrap their payload in DataResponse. The download-complete and
 * download-check calls return only a BaseResponse. DownloadContractsModel creates an
 * implementation through ApiManager and adds the threading for each call.
 */
package com.calnovan.park.xinzhou.download

import com.calnovan.park.base.network.BaseResponse
import com.calnovan.park.base.network.DataResponse
import com.calnovan.park.xinzhou.download.contract.ContractIdDTO as ContractIdParams
import com.calnovan.park.xinzhou.download.contract.ContractListResultData as DownloadQuery
import com.calnovan.park.xinzhou.download.contract.ContractsDetailData as DownloadTask
import com.calnovan.park.xinzhou.download.contract.ContractsListDTO as MissionListParams
import com.calnovan.park.xinzhou.download.contract.ContractsCategoryData as TemplateCategory
import io.reactivex.Observable
import retrofit2.http.Body
import retrofit2.http.POST

interface DownloadApi {
    @POST("v1/template/list")
    fun getTemplateList(@Body body: MissionListParams): Observable<DataResponse<DownloadQuery>>

    @POST("v1/template/category")
    fun getTemplateCategory(@Body body: ContractIdParams): Observable<DataResponse<TemplateCategory>>

    @POST("v1/template/detail")
    fun getTemplateDetail(@Body body: ContractIdParams): Observable<DataResponse<DownloadTask>>

    @POST("v1/template/downloadComplete")
    fun completeDownload(@Body body: ContractIdParams): Observable<BaseResponse>

    @POST("v1/template/downloadCheck")
    fun checkDownload(@Body body: ContractIdParams): Observable<BaseResponse>
}
