/*
 * Wraps the DownloadApi template endpoints in callback-style methods. Each method builds a request
 * body, creates the API through ApiManager and runs the request on the io scheduler. It then
 * delivers the result or error to a ResultCallback on the Android main thread. Every public method
 * returns the Disposable of its subscription so the caller can cancel it. Category responses are
 * flattened into a header-plus-items list for a multi-type adapter before delivery, and the two
 * status calls report only true on success rather than the response body.
 */
package com.calnovan.park.xinzhou.download

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.calnovan.park.base.network.ApiManager
import com.calnovan.park.base.network.BaseResponse
import com.calnovan.park.base.network.DataResponse
import com.calnovan.park.base.network.ResultCallback
import com.calnovan.park.xinzhou.download.contract.ContractsListCategoryDTO as Category
import com.calnovan.park.xinzhou.download.contract.ContractsCategoryContentVO as CategoryContentItem
import com.calnovan.park.xinzhou.download.contract.ContractsCategoryTitleVO as CategoryHeader
import com.calnovan.park.xinzhou.download.contract.ContractCategoryList as CategoryNode
import com.calnovan.park.xinzhou.download.contract.ContractIdDTO as ContractIdParams
import com.calnovan.park.xinzhou.download.contract.ContractListResultData as DownloadQuery
import com.calnovan.park.xinzhou.download.contract.ContractsDetailData as DownloadTask
import com.calnovan.park.xinzhou.download.contract.ContractsListDTO as MissionListParams
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class DownloadContractsModel {
    fun loadTemplates(contractsId: String, pageNum: Int, filter: List<Category>, keyword: String?,
                      callBack: ResultCallback<DataResponse<DownloadQuery>>): Disposable {
        val body = MissionListParams(contractsId, keyword, filter, 10, pageNum)
        return ApiManager.instance.create(DownloadApi::class.java).getTemplateList(body).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe({
                    callBack.onSuccess(it)
                }, {
                    callBack.onError(it)
                })
    }

    fun loadCategories(contractsId: String, callBack: ResultCallback<List<MultiItemEntity>>): Disposable {
        val body = ContractIdParams(contractsId)
        // map runs before observeOn, so buildItems flattens the list on the io thread. A null
        // categoryList becomes an empty item list, not an error.
        return ApiManager.instance.create(DownloadApi::class.java).getTemplateCategory(body).map {
            buildItems(it.data.categoryList ?: emptyList())
        }.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe({
            callBack.onSuccess(it)
        }, {
            callBack.onError(it)
        })
    }

    fun uploadCompleteState(childContractsId: String, callBack: ResultCallback<Boolean>): Disposable {
        val body = ContractIdParams(childContractsId)
        // The BaseResponse is not inspected here: any emitted response reports true, and only a
        // stream error reaches onError.
        return uploadState(body).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe({
            callBack.onSuccess(true)
        }, {
            callBack.onError(it)
        })
    }

    fun loadTemplateDetail(childContractsId: String, callBack: ResultCallback<DownloadTask>): Disposable {
        val body = ContractIdParams(childContractsId)
        return ApiManager.instance.create(DownloadApi::class.java).getTemplateDetail(body).map { it.data }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe({
                    callBack.onSuccess(it)
                }, {
                    callBack.onError(it)
                })
    }

    fun checkDownload(childContractsId: String, callBack: ResultCallback<Boolean>): Disposable {
        val body = ContractIdParams(childContractsId)
        // As with uploadCompleteState, success depends only on the request emitting, not on what
        // the returned BaseResponse contains.
        return ApiManager.instance.create(DownloadApi::class.java).checkDownload(body).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe({
                    callBack.onSuccess(true)
                }, {
                    callBack.onError(it)
                })
    }

    /**
     * Flattens category nodes into a header followed by its children. Nodes whose childList is
     * null or empty add nothing, not even a header, and null names or ids become empty strings.
     * Each content item carries the child's name, the child's parentId and its group's parentId.
     * Example: A with children x and y, plus B with none, gives [header A, x flagged 1, y flagged
     * 0].
     */
    private fun buildItems(nodes: List<CategoryNode>): List<MultiItemEntity> {
        val result = mutableListOf<MultiItemEntity>()

        nodes.forEach {
            if (!it.childList.isNullOrEmpty()) {
                result.add(CategoryHeader(it.parentId ?: "", it.name ?: ""))
                // 每组第一个子项标记为 1
                it.childList!!.forEachIndexed { i, result2 ->
                    result.add(CategoryContentItem(result2.name ?: "", result2.parentId ?: "", it.parentId ?: "", if (i == 0) 1 else 0))
                }
            }
        }

        return result
    }

    /**
     * Returns the bare request, and uploadCompleteState applies the schedulers.
     */
    private fun uploadState(body: ContractIdParams): Observable<BaseResponse> {
        return ApiManager.instance.create(DownloadApi::class.java).completeDownload(body)
    }
}
