/*
 * Sends two scan-login requests through UserApi. Each is wrapped by
 * SchedulerUtils.apiTokenBaseObservable, subscribed on SchedulerProvider's IO scheduler and
 * observed on the main thread. commitScanInfo submits the scanned QR string and forwards the whole
 * BaseBean. getDisplayText asks for a description by type, subType and key and forwards only the
 * response's data.
 */
package com.calnovan.hio.data.repository

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import com.calnovan.hio.SchedulerProvider
import com.calnovan.hio.api.UserApi
import com.calnovan.hio.net.rx.SchedulerUtils
import com.calnovan.hio.data.bean.BaseBean
import com.calnovan.hio.data.scan.DisplayData
import com.calnovan.hio.data.net.ApiClient
import com.calnovan.hio.data.net.ResultCallback
import com.calnovan.hio.data.scan.CommitCodeDTO
import com.calnovan.hio.data.scan.GetDisplayDTO

class ScanModel {

    fun commitScanInfo(qrCodeInfo: String, callBack: ResultCallback<BaseBean>): Disposable {
        val commitCodeDTO = CommitCodeDTO(qrCodeInfo)
        // The whole BaseBean response goes to callBack.onSuccess without any check of its
        // contents.
        return SchedulerUtils.apiTokenBaseObservable(ApiClient.instance.create(UserApi::class.java).initScanLogin(commitCodeDTO))
            .subscribeOn(SchedulerProvider.instance.ioScheduler)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(Consumer { callBack.onSuccess(it) }, Consumer { callBack.onError(it) })
    }

    fun getDisplayText(type: Int, subType: Int, key: String, callBack: ResultCallback<DisplayData>): Disposable {
        val getDisplayDTO = GetDisplayDTO(type, subType, key)
        return SchedulerUtils.apiTokenBaseObservable(ApiClient.instance.create(UserApi::class.java).getScanLoginDesc(getDisplayDTO))
            .subscribeOn(SchedulerProvider.instance.ioScheduler)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(Consumer { response ->
                val displayData = response.data
                // Only a non-null data is delivered. A response without data calls neither
                // onSuccess nor onError.
                if (displayData != null) {
                    callBack.onSuccess(displayData)
                }
            }, Consumer { callBack.onError(it) })
    }
}
