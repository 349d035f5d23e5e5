/*
 * Declares POST endpoints for per-friend settings (alias, star status, phone-number sharing and
 * deletion) and for changing the manager or visibility of an external unit. Each call serializes
 * its DTO through the Retrofit converter and runs only when its Observable is subscribed.
 */
package com.calnovan.hio.api

import io.reactivex.Observable

import com.calnovan.hio.data.bean.BaseBean
import com.calnovan.hio.data.dto.DeleteFriendDTO
import com.calnovan.hio.data.dto.OutsideMasterDTO
import com.calnovan.hio.data.dto.OutsideSharesDTO
import com.calnovan.hio.data.dto.SharePhoneDTO
import com.calnovan.hio.data.dto.StarStatusDTO
import com.calnovan.hio.data.dto.UpdateAliasNameDTO
import com.calnovan.hio.data.entity.DeleteData
import com.calnovan.hio.data.net.ApiResponse

import retrofit2.http.Body
import retrofit2.http.POST

/**
 * deleteFriend is the only call here that returns data, and its DeleteData is declared nullable
 * inside the ApiResponse, so callers must handle an empty payload. The other calls return only a
 * BaseBean status. The two external-unit calls use sys/external paths, while the rest use platform
 * paths.
 */
interface FriendApi {

    /**
     * 修改备注
     */
    @POST("platform/friendAlias/save")
    fun saveAlias(@Body body: UpdateAliasNameDTO): Observable<BaseBean>

    /**
     * 星标朋友
     */
    @POST("platform/starInfo/setStarStatus")
    fun setStarStatus(@Body body: StarStatusDTO): Observable<BaseBean>

    /**
     * 更改手机号分享
     */
    @POST("platform/friendInfo/setShare")
    fun setShare(@Body body: SharePhoneDTO): Observable<BaseBean>

    /**
     * 删除好友
     */
    @POST("platform/friendInfo/delFriend")
    fun deleteFriend(@Body body: DeleteFriendDTO): Observable<ApiResponse<DeleteData?>>


    /**********外部单位****************
     * 转移管理员
     */
    @POST("sys/external/chanageManager")
    fun changeManager(@Body body: OutsideMasterDTO): Observable<BaseBean>

    /**
     * 外部单位可见范围变更
     */
    @POST("sys/external/chanageSharer")
    fun changeSharer(@Body body: OutsideSharesDTO): Observable<BaseBean>


}
