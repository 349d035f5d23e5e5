package com.calnovan.hio.api

import io.reactivex.Observable

import com.calnovan.hio.data.net.ApiResponse
import com.calnovan.hio.upload.UploadBody
import com.calnovan.hio.upload.UploadResult
import com.calnovan.hio.upload.DownloadResult

import okhttp3.MultipartBody
import okhttp3.RequestBody

import retrofit2.http.Body
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Url

interface FileUploadApi {

    /**
     * 上传文件
     * @param fileUrl 上传路径
     */
    @POST
    fun postUploadBody(@Url fileUrl: String, @Body body: UploadBody): Observable<ApiResponse<UploadResult>>

    /**
     * 下载文件
     * @param fileId 请求路径
     */
    @POST
    fun postDownloadBody(@Url fileId: String, @Body body: MultipartBody): Observable<ApiResponse<DownloadResult>>

    /**
     * 上传群头像
     */
    @Multipart
    @POST("platform/group/face/upload")
    fun uploadFace(@Part("description") body: RequestBody, @Part file: MultipartBody.Part): Observable<ApiResponse<String>>
}
