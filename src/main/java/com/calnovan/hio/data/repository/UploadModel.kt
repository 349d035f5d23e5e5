/*
 * Uploads one picture chosen by content Uri. The Uri is resolved to a local file path, wrapped as
 * the multipart part "resource" with a fixed description, and sent to an endpoint picked by the
 * type constant. The callback overload runs that observable through SchedulerUtils and subscribes
 * it.
 */
package com.calnovan.hio.data.repository

import android.net.Uri
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import com.calnovan.hio.BaseDataInit
import com.calnovan.hio.api.FileUploadApi
import com.calnovan.hio.api.SportApi
import com.calnovan.hio.net.rx.SchedulerUtils
import com.calnovan.hio.common.utils.FileUtils
import com.calnovan.hio.data.net.ApiClient
import com.calnovan.hio.data.net.ApiResponse
import com.calnovan.hio.data.net.ResultCallback
import okhttp3.MultipartBody
import okhttp3.RequestBody
import java.io.File

class UploadModel {

    companion object {
        const val TYPE_IMAGE = 0
        const val TYPE_SPORTS_COVER = 1
    }

    /**
     * Returns the subscription so the caller can dispose it to stop listening for the result.
     */
    fun uploadPicture(fileUri: Uri, callBack: ResultCallback<ApiResponse<String>>, type: Int = TYPE_IMAGE): Disposable =
            SchedulerUtils.subscribeObservable(SchedulerUtils.apiTokenBaseObservable(uploadPicture(fileUri, type)), callBack)

    fun uploadPicture(fileUri: Uri, type: Int = TYPE_IMAGE): Observable<ApiResponse<String>> {
        val filePath = FileUtils.FileIconUtils.getFilePath(BaseDataInit.helper.appContext(), fileUri)
        val file = File(filePath)
        val requestFile = RequestBody.create(MultipartBody.FORM, file)
        // The form field is named "resource" and carries the file's own name as its filename.
        val body = MultipartBody.Part.createFormData("resource", file.name, requestFile)

        val description = RequestBody.create(MultipartBody.FORM, "this is avatar")
        // Sports covers go to their own endpoint; everything else is uploaded as a plain file
        return when (type) {
            TYPE_SPORTS_COVER -> {
                ApiClient.instance.create(SportApi::class.java).uploadCover(description, body)
            }
            else -> {
                ApiClient.instance.create(FileUploadApi::class.java).uploadFace(description, body)
            }
        }
    }
}
