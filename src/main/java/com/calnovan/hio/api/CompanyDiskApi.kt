/*
 * Declares the Retrofit endpoints for the company disk: search, root-page and directory-tree
 * listing, folder creation, rename, move, copy, delete, favorites, upload pre-checks and previews.
 * Every call is a POST, and Retrofit builds the request only when the returned Observable is
 * subscribed to. @Body objects are serialized by the Retrofit converter, and {fileId} segments are
 * filled from the @Path arguments. Write operations return either a BaseBean status or an
 * ApiResponse<String>, while queries wrap typed data in an ApiResponse. deleteFile, collectFile,
 * unCollectFile and previewByFileId take the file id in the path and a CompanyTendIdDTO in the
 * body, so callers must supply both.
 */
package com.calnovan.hio.api

import io.reactivex.Observable

import com.calnovan.hio.data.bean.BaseBean
import com.calnovan.hio.data.disk.CloudCompanyFileExists
import com.calnovan.hio.data.disk.CloudNewFileMoveDTO
import com.calnovan.hio.data.disk.CompanyCloudTreeDTO
import com.calnovan.hio.data.disk.CompanyDiskFileSearchDTO
import com.calnovan.hio.data.disk.CompanyDiskFileSearchData
import com.calnovan.hio.data.disk.CompanyTendIdDTO
import com.calnovan.hio.data.disk.CreateMyFolderDTO
import com.calnovan.hio.data.disk.CreateTurnMyFolderDTO
import com.calnovan.hio.data.disk.FavoriteParamsDTO
import com.calnovan.hio.data.disk.MyFavoriteLists
import com.calnovan.hio.data.disk.RenameFileDTO
import com.calnovan.hio.data.disk.RootPageDTO
import com.calnovan.hio.data.disk.RootPageListData
import com.calnovan.hio.data.disk.ShowDirectoryTree
import com.calnovan.hio.data.net.ApiResponse

import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Path

/**
 * Paths have no leading slash, so Retrofit appends them to the base URL of the Retrofit instance
 * that creates this interface; that base URL must end in a slash for the segments to join
 * correctly. preCheckFile declares neither a body nor form fields, so Retrofit posts an empty
 * request body for it.
 */
interface CompanyDiskApi {
    /***
     * 搜索文件
     */
    @POST("disk/diskCompanyFile/search")
    fun searchFile(@Body body: CompanyDiskFileSearchDTO): Observable<ApiResponse<CompanyDiskFileSearchData>>

    /***
     * 删除文件
     */
    @POST("disk/diskCompanyFile/deleteFile/{fileId}")
    fun deleteFile(@Path("fileId") fileId: String, @Body body: CompanyTendIdDTO): Observable<BaseBean>

    /***
     * 收藏
     */
    @POST("disk/companyFavorite/collectFile/{fileId}")
    fun collectFile(@Path("fileId") fileId: String, @Body body: CompanyTendIdDTO): Observable<BaseBean>

    /***
     * 取消收藏
     */
    @POST("disk/companyFavorite/unCollectFile/{fileId}")
    fun unCollectFile(@Path("fileId") fileId: String, @Body body: CompanyTendIdDTO): Observable<BaseBean>

    /***
     * 查询收藏文件列表接口
     */
    @POST("disk/companyFavorite/getFavoriteFiles")
    fun getFavoriteFiles(@Body body: FavoriteParamsDTO): Observable<ApiResponse<MyFavoriteLists>>

    /***
     * 得到树目录结构
     */
    @POST("disk/diskCompanyFile/showDirectoryTree")
    fun showDirectoryTree(@Body body: CompanyCloudTreeDTO): Observable<ApiResponse<List<ShowDirectoryTree>>>

    /***
     * 移动文件
     */
    @POST("disk/diskCompanyFile/moveFile")
    fun moveFile(@Body body: CloudNewFileMoveDTO): Observable<ApiResponse<String>>

    /***
     * 复制
     */
    @POST("disk/diskCompanyFile/copyFile")
    fun copyFile(@Body body: CloudNewFileMoveDTO): Observable<ApiResponse<String>>

    /***
     * 企业转存保存新目录接口
     */
    @POST("disk/diskCompanyFileTransfer/saveNewDirectory")
    fun saveNewDirectory(@Body body: CreateTurnMyFolderDTO): Observable<BaseBean>

    /***
     * 创建目录
     */
    @POST("disk/diskCompanyFile/createMyFolder")
    fun createFolder(@Body body: CreateMyFolderDTO): Observable<BaseBean>

    /***
     * 重命名
     */
    @POST("disk/diskCompanyFile/renameFile")
    fun renameFile(@Body body: RenameFileDTO): Observable<ApiResponse<String>>

    /***
     * 根目录页
     */
    @POST("disk/diskCompanyFile/rootPage")
    fun rootPage(@Body body: RootPageDTO): Observable<ApiResponse<RootPageListData>>

    /***
     * 上传文件判断是否存在
     */
    @POST("disk/diskCompanyFile/preCheckFile/{fileId}")
    fun preCheckFile(@Path("fileId") fileId: String): Observable<ApiResponse<CloudCompanyFileExists>>


    /***
     * 查看文件
     */
    @POST("disk/diskCompanyFile/previewByFileId/{fileId}")
    fun previewByFileId(@Path("fileId") fileId: String, @Body body: CompanyTendIdDTO): Observable<ApiResponse<String>>

}
