/*
 * Declares the Retrofit endpoints for the personal disk: tree and paged listing, search, move,
 * copy, rename, delete, new folders, previews, sharing, upload pre-checks, favorites, and
 * transfers to and from company storage. Most calls are POSTs with a serialized @Body.
 * previewFile, preCheckFile, collectFile and unCollectFile instead put a single file id in the URL
 * through @Path and post an empty body. The two attachment previews are the only GET requests, and
 * previewByFileIdAndTendId fills its path segments in order, fileId then tendId. Unlike the
 * company disk, collecting and uncollecting here take no tenant body and answer with
 * ApiResponse<Boolean>.
 */
package com.calnovan.hio.api

import io.reactivex.Observable

import com.calnovan.hio.data.bean.BaseBean
import com.calnovan.hio.data.disk.CloudCompanySaveTransferFileDTO
import com.calnovan.hio.data.disk.CloudCompanyTransferPageDTO
import com.calnovan.hio.data.disk.CloudDeleteFileDTO
import com.calnovan.hio.data.disk.CloudFileList
import com.calnovan.hio.data.disk.CloudNewFileMoveDTO
import com.calnovan.hio.data.disk.CloudReNameDTO
import com.calnovan.hio.data.disk.CloudSearchFileDTO
import com.calnovan.hio.data.disk.CloudSearchList
import com.calnovan.hio.data.disk.CloudSendFileUrDTO
import com.calnovan.hio.data.disk.CloudSendFileUrl
import com.calnovan.hio.data.disk.CloudStorage
import com.calnovan.hio.data.disk.CloudTreeDTO
import com.calnovan.hio.data.disk.CloudTreeListData
import com.calnovan.hio.data.disk.CloudTurnListDTO
import com.calnovan.hio.data.disk.CloudTurnStorageDTO
import com.calnovan.hio.data.disk.MyFavoriteLists
import com.calnovan.hio.data.disk.NewFileDirectoryDTO
import com.calnovan.hio.data.dto.QueryPageListDTO
import com.calnovan.hio.data.dto.QueryPageMyFavoriteListDTO
import com.calnovan.hio.data.net.ApiResponse

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

/**
 * Not every path sits under disk/personalFile. queryTendWithRole is served from sys/role, and
 * queryTransferPage and saveTransferFile use disk/diskCompanyFileTransfer, so all three path
 * families must be reachable from one base URL. deleteFile and newDirectory return an Int inside
 * an ApiResponse rather than a status object, while turnStorage and saveTransferFile return only a
 * BaseBean.
 */
interface PersonalDiskApi {
    /***
     * 查询树结构
     */
    @POST("disk/personalFile/queryTree")
    fun queryTree(@Body body: CloudTreeDTO): Observable<ApiResponse<List<CloudTreeListData>>>

    /***
     * 搜索文件
     */
    @POST("disk/personalFile/search")
    fun searchFile(@Body body: CloudSearchFileDTO): Observable<ApiResponse<CloudSearchList>>

    /***
     * 移动文件
     */
    @POST("disk/personalFile/moveFile")
    fun moveFile(@Body body: CloudNewFileMoveDTO): Observable<ApiResponse<String>>

    /***
     * 复制
     */
    @POST("disk/personalFile/copyFile")
    fun copyFile(@Body body: CloudNewFileMoveDTO): Observable<ApiResponse<String>>

    /***
     * 重命名
     */
    @POST("disk/personalFile/rename")
    fun renameFile(@Body body: CloudReNameDTO): Observable<ApiResponse<String>>

    /***
     * 删除
     */
    @POST("disk/personalFile/delete")
    fun deleteFile(@Body body: CloudDeleteFileDTO): Observable<ApiResponse<Int>>

    /***
     * 创建目录
     */
    @POST("disk/personalFile/newDirectory")
    fun newDirectory(@Body body: NewFileDirectoryDTO): Observable<ApiResponse<Int>>

    /***
     * 预览展示
     */
    @POST("disk/personalFile/previewByFileId/{fileId}")
    fun previewFile(@Path("fileId") fileId: String): Observable<ApiResponse<String>>

    /**
     * 附件预览展示
     */
    @GET("disk/attachment/previewByFileId/{fileId}")
    fun previewAttachment(@Path("fileId") fileId: String): Observable<ApiResponse<String>>

    /**
     * 附件预览展示
     */
    @GET("disk/attachment/previewByFileIdAndTendId/{fileId}/{tendId}")
    fun previewByFileIdAndTendId(@Path("fileId") fileId: String, @Path("tendId") tendId: String): Observable<ApiResponse<String>>


    /***
     * 分享
     */
    @POST("disk/personalFile/send")
    fun sendFile(@Body body: CloudSendFileUrDTO): Observable<ApiResponse<CloudSendFileUrl>>

    /***
     * 上传文件判断是否存在
     */
    @POST("disk/personalFile/preCheckFile/{fileId}")
    fun preCheckFile(@Path("fileId") fileId: String): Observable<ApiResponse<String>>

    /***
     * 转存
     */
    @POST("disk/personalFile/turnStorage")
    fun turnStorage(@Body body: CloudTurnStorageDTO): Observable<BaseBean>

    /***
     * 转存列表
     */
    @POST("sys/role/queryTendWithRole")
    fun queryTendWithRole(@Body body: CloudTurnListDTO): Observable<ApiResponse<List<CloudStorage>>>

    /***
     * 收藏
     */
    @POST("disk/personalFavorite/collectFile/{fileId}")
    fun collectFile(@Path("fileId") fileId: String): Observable<ApiResponse<Boolean>>

    /***
     * 取消收藏
     */
    @POST("disk/personalFavorite/unCollectFile/{fileId}")
    fun unCollectFile(@Path("fileId") fileId: String): Observable<ApiResponse<Boolean>>

    /***
     * 查询收藏文件列表接口
     */
    @POST("disk/personalFavorite/getFavoriteFiles")
    fun getFavoriteFiles(@Body body: QueryPageMyFavoriteListDTO): Observable<ApiResponse<MyFavoriteLists>>

    /***
     * 查询个人转存列表
     */
    @POST("disk/diskCompanyFileTransfer/queryTransferPage")
    fun queryTransferPage(@Body body: CloudCompanyTransferPageDTO): Observable<ApiResponse<CloudFileList>>

    /***
     * 进行转存新建
     */
    @POST("disk/diskCompanyFileTransfer/saveTransferFile")
    fun saveTransferFile(@Body body: CloudCompanySaveTransferFileDTO): Observable<BaseBean>

    /***
     * 分页查询
     */
    @POST("disk/personalFile/queryPageList")
    fun queryPageList(@Body body: QueryPageListDTO): Observable<ApiResponse<CloudFileList>>

}
