/*
 * Declares the running-activity endpoints under platform/running: home page, rankings, visibility
 * toggle, likes, detail, statistics and cover upload. All are POSTs. Every method except
 * queryIndexCall returns an RxJava Observable that issues the request on subscription. Nullable
 * payload types mark the responses whose data may be absent.
 */
package com.calnovan.hio.api

import io.reactivex.Observable

import com.calnovan.hio.data.bean.BaseBean
import com.calnovan.hio.data.sports.SportDetailInfoDTO
import com.calnovan.hio.data.sports.SportDetailInfoData
import com.calnovan.hio.data.sports.SportInfoDTO
import com.calnovan.hio.data.sports.SportInfoData
import com.calnovan.hio.data.sports.SportMinePraiseDTO
import com.calnovan.hio.data.sports.SportMinePraiseList
import com.calnovan.hio.data.sports.SportOpenOrHideDTO
import com.calnovan.hio.data.sports.SportOpenOrHideData
import com.calnovan.hio.data.sports.SportPraiseDTO
import com.calnovan.hio.data.sports.SportRankDTO
import com.calnovan.hio.data.sports.SportRankData
import com.calnovan.hio.data.sports.SportSportStatisticsData
import com.calnovan.hio.data.sports.SportStatisticsDTO
import com.calnovan.hio.data.net.ApiResponse

import okhttp3.MultipartBody
import okhttp3.RequestBody

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part

/**
 * queryIndex and queryIndexCall hit the same path. The Call form does nothing until execute() or
 * enqueue() is invoked, can run only once per Call instance, and declares SportInfoData nullable,
 * while the Observable form does not. uploadCover is multipart: the description RequestBody
 * becomes a part named description, and the file Part is passed unnamed because it carries its own
 * headers.
 */
interface SportApi {

    /***
     * 活动首页
     */
    @POST("platform/running/index")
    fun queryIndex(@Body body: SportInfoDTO): Observable<ApiResponse<SportInfoData>>

    /***
     * 活动首页(Call形式)
     */
    @POST("platform/running/index")
    fun queryIndexCall(@Body body: SportInfoDTO): Call<ApiResponse<SportInfoData?>>

    /***
     * 排行榜
     */
    @POST("platform/running/ranking")
    fun rankings(@Body body: SportRankDTO): Observable<ApiResponse<SportRankData?>>

    /***
     * 活动公开与隐藏进行变更
     */
    @POST("platform/running/open")
    fun openOrHide(@Body body: SportOpenOrHideDTO): Observable<ApiResponse<SportOpenOrHideData>>

    /***
     * 点赞活动
     */
    @POST("platform/running/praise")
    fun praise(@Body body: SportPraiseDTO): Observable<BaseBean>

    /***
     * 我的点赞列表
     */
    @POST("platform/running/praise/mine")
    fun minePraiseList(@Body body: SportMinePraiseDTO): Observable<ApiResponse<List<SportMinePraiseList>?>>

    /***
     * 详情
     */
    @POST("platform/running/detail")
    fun sportDetail(@Body body: SportDetailInfoDTO): Observable<ApiResponse<SportDetailInfoData?>>

    /***
     * 运动统计数据
     */
    @POST("platform/running/statistics")
    fun statistics(@Body body: SportStatisticsDTO): Observable<ApiResponse<SportSportStatisticsData?>>

    /**
     * 上传封面
     */
    @Multipart
    @POST("platform/running/cover/upload")
    fun uploadCover(@Part("description") body: RequestBody, @Part file: MultipartBody.Part): Observable<ApiResponse<String>>


}
