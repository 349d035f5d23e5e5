/*
 * Schedule requests: most methods build a ScheduleApi service from ApiClient.instance, wrap the
 * request with SchedulerUtils.apiTokenBaseObservable, and hand it with the callback to
 * SchedulerUtils.subscribeObservable. Queries map the response to its data field, while create,
 * share, edit and delete pass the whole ApiResponse through. updateDb and getScheduleUserName
 * instead run local user-store work through SchedulerUtils.executeOnIo. Both person-filter methods
 * share getLists, which puts the current user first. No state is kept between calls, and each call
 * creates its own service and Disposable.
 */
package com.calnovan.hio.data.repository

import io.reactivex.disposables.Disposable

import com.calnovan.hio.api.ScheduleApi
import com.calnovan.hio.net.rx.CallableTask
import com.calnovan.hio.net.rx.SchedulerUtils
import com.calnovan.hio.data.dto.CreatePersonIdDTO
import com.calnovan.hio.data.local.RLMTempUserHelper
import com.calnovan.hio.data.local.RLMUserHelper
import com.calnovan.hio.data.net.ApiClient
import com.calnovan.hio.data.net.ApiResponse
import com.calnovan.hio.data.net.ResultCallback
import com.calnovan.hio.data.schedule.Dictionary
import com.calnovan.hio.data.schedule.ScheduleDeleteDetailDTO
import com.calnovan.hio.data.schedule.ScheduleDetailData
import com.calnovan.hio.data.schedule.ScheduleEditSaveDTO
import com.calnovan.hio.data.schedule.ScheduleIdDTO
import com.calnovan.hio.data.schedule.ScheduleList
import com.calnovan.hio.data.schedule.ScheduleListDTO
import com.calnovan.hio.data.schedule.ScheduleParamsDTO
import com.calnovan.hio.data.schedule.SchedulePersonFilter
import com.calnovan.hio.data.schedule.ScheduleSharedCalendarDTO
import com.calnovan.park.base.utils.AccountHelper

import java.util.ArrayList

/**
 * Wraps the schedule endpoints of ScheduleApi. Every method hands its work to SchedulerUtils and
 * returns the Disposable that SchedulerUtils.subscribe or callTask produces.
 */
class ScheduleModlel {
    /**
     * The map keeps only t.data, so the callback gets the dictionary list without the response
     * envelope; the request sends tendId and an empty list.
     */
    fun getSysDictionaryList(tendId: String, callBack: ResultCallback<List<Dictionary>>): Disposable {
        return SchedulerUtils.subscribeObservable(
                SchedulerUtils.apiTokenBaseObservable(ApiClient.instance.create(ScheduleApi::class.java).queryDictionaryList(tendId, arrayListOf()).map { t ->
                    t.data
                })
                , callBack
        )
    }
    //获取分享人ID列表
    fun getPersonFilterIdList(tendId: String, callBack: ResultCallback<List<CreatePersonIdDTO>>): Disposable {

        // Builds the same list as getPersonFilterList, then keeps only each entry's sharedShowId
        // in a CreatePersonIdDTO; for data ids A, self, B and a named current user, the result
        // holds ids for self, A, B.
        return SchedulerUtils.subscribeObservable(
                SchedulerUtils.apiTokenBaseObservable(
                        ApiClient.instance.create(ScheduleApi::class.java).querySharedPersonList(tendId, emptyList()).map { t ->
                            getLists(tendId, t.data).map { CreatePersonIdDTO (it.sharedShowId)
                            }
                        })
                , callBack
        )
    }
    /**
     * Same request as getPersonFilterIdList, but the callback receives the full
     * SchedulePersonFilter entries built by getLists.
     */
    fun getPersonFilterList(tendId: String,callBack: ResultCallback<List<SchedulePersonFilter>>): Disposable {

        return SchedulerUtils.subscribeObservable(
                SchedulerUtils.apiTokenBaseObservable(
                        ApiClient.instance.create(ScheduleApi::class.java).querySharedPersonList(tendId,emptyList()).map { t ->
                            getLists(tendId,t.data)
                        })
        , callBack)
    }
    /**
     * Returns a new list with the current user first (when found with a name), then every shared
     * person except the current user, in the server's order.
     */
    private fun getLists(tendId: String,data:List<SchedulePersonFilter>?):List<SchedulePersonFilter> {

            val returnList = ArrayList<SchedulePersonFilter>()
            // Both lookups use tendId and the logged-in account id; the id from getUserIdBymId is
            // also used below to recognise the current user in data.
            val selfUid = RLMUserHelper.getInstance().getUserIdBymId(tendId, AccountHelper.getUserId())
            val selfUser = RLMUserHelper.getInstance().getUserBymId(tendId, AccountHelper.getUserId())
            // Without a found user that has a name, no self entry is added.
            if (selfUser?.name != null)
                returnList.add(SchedulePersonFilter(selfUid, selfUser.name, selfUser.avatarUrl, false, selfUser.gender))

            // Null or empty data leaves only the self entry, or an empty list.
            if (data != null && data.isNotEmpty()) {
                // Entries matching selfUid are skipped even when no self entry was added above;
                // other duplicates in data are kept.
                for (i in 0 until data.size) {
                    // skip the current user, already added above
                    if (data[i].sharedShowId == selfUid)
                        continue
                    returnList.add(SchedulePersonFilter(data[i].sharedShowId, data[i].sharedShowName, data[i].resourceImgUrl))
                }
            }
            return returnList

    }

    /**
     * Joins the names of the given users with single spaces in list order; for [u1, u2, u3] the
     * buffer reads "N1 N2 N3", and an empty list gives an empty buffer.
     */
    private fun getNameString(uid: List<String>): StringBuffer {
        val buffer = StringBuffer()
        if (!uid.isEmpty()) {
            // The first name is appended without a separator, so spaces fall only between names.
            buffer.append(RLMUserHelper.getInstance().getUserByIM(uid[0], false).name)
            val size = uid.size
            // Starts at 1 because index 0 was appended above.
            for (i in 1 until size) {
                buffer.append(" ")
                buffer.append(RLMUserHelper.getInstance().getUserByIM(uid[i], false).name)
            }
        }
        return buffer
    }
    //获取日程列表
    fun getScheduleResults(tendId: String, params: ScheduleListDTO, callBack: ResultCallback<ScheduleList>): Disposable {

        // Only t.data, the ScheduleList, reaches the callback.
        return SchedulerUtils.subscribeObservable(
                SchedulerUtils.apiTokenBaseObservable(
                        ApiClient.instance.create(ScheduleApi::class.java).queryScheduleList(tendId, params).map { t ->
                            t.data
                        })
                , callBack)
    }
    //创建日程并保存
    fun createSchedule(tendId: String, params: ScheduleParamsDTO, callBack: ResultCallback<ApiResponse<String>>): Disposable {
        // No map here, so the callback sees the whole ApiResponse, not just its data.
        return  SchedulerUtils.subscribeObservable(
                SchedulerUtils.apiTokenBaseObservable(
                        ApiClient.instance.create(ScheduleApi::class.java).saveSchedule(tendId, params))
                , callBack)
    }
    //分享日程
    fun sharedCalendar(tendId: String, sharedCalendarParams: ScheduleSharedCalendarDTO, callBack: ResultCallback<ApiResponse<String>>): Disposable {
        return SchedulerUtils.subscribeObservable(
                SchedulerUtils.apiTokenBaseObservable(
                        ApiClient.instance.create(ScheduleApi::class.java).sharedCalendar(tendId, sharedCalendarParams)
                )
        , callBack)
    }

    /**
     * Runs updateUserListCurrent through executeOnIo; the callback's string only signals that the
     * update returned without throwing.
     */
    fun updateDb(uid: List<String>, callBack: ResultCallback<String>): Disposable {
        return SchedulerUtils.executeOnIo(object : CallableTask<String>{
            override fun call(): String {
                RLMTempUserHelper.getInstance().updateUserListCurrent(uid)
                return "ok"
            }
        }, callBack)
    }

    /**
     * Only t.data, the ScheduleDetailData, reaches the callback.
     */
    fun getScheduleDetialList(tendId: String, scheduleIdDto: ScheduleIdDTO, callBack: ResultCallback<ScheduleDetailData>): Disposable {

        return SchedulerUtils.subscribeObservable(
                SchedulerUtils.apiTokenBaseObservable(
                        ApiClient.instance.create(ScheduleApi::class.java).queryScheduleDetails(tendId, scheduleIdDto).map { t ->
                            t.data
                        })
                , callBack)
    }

    /**
     * The whole ApiResponse from updateSchedule reaches the callback unmapped.
     */
    fun editScheduleDetial(tendId:String,editParams:ScheduleEditSaveDTO,callBack: ResultCallback<ApiResponse<String>>):Disposable{
        return SchedulerUtils.subscribeObservable(
                SchedulerUtils.apiTokenBaseObservable(ApiClient.instance.create(ScheduleApi::class.java).updateSchedule(tendId,editParams))
                ,callBack
        )

    }

    /**
     * The whole ApiResponse from deleteSchedule reaches the callback unmapped.
     */
    fun deleteScheduleDetial(tendId:String,deleteParams:ScheduleDeleteDetailDTO,callBack: ResultCallback<ApiResponse<String>>):Disposable{
        return SchedulerUtils.subscribeObservable(
                SchedulerUtils.apiTokenBaseObservable(ApiClient.instance.create(ScheduleApi::class.java).deleteSchedule(tendId,deleteParams))
                ,callBack
        )
    }

    /**
     * Runs getNameString through executeOnIo, since it does one user-store lookup per uid.
     */
    fun getScheduleUserName(uid: List<String>, callBack: ResultCallback<StringBuffer>): Disposable {
         return SchedulerUtils.executeOnIo(object : CallableTask<StringBuffer>{
             override fun call(): StringBuffer {
                 return getNameString(uid)
             }


         }, callBack)
    }
}
