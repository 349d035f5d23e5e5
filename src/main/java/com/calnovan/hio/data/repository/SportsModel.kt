/*
 * Wraps the sports endpoints of SportApi so that screens get results through a ResultCallback.
 * Each public method builds a request DTO and wraps the call with
 * SchedulerUtils.apiTokenBaseObservable. It runs the call on the shared io scheduler and delivers
 * the success or error callback on the Android main thread. The returned Disposable is the
 * caller's handle to cancel a pending request. The ranking screen's public getRankingList runs the
 * detail and ranking requests in parallel and merges them into one flat row list for display.
 */
package com.calnovan.hio.data.repository

import android.text.TextUtils
import com.calnovan.hio.SchedulerProvider
import com.calnovan.hio.api.SportApi
import com.calnovan.hio.data.net.ApiClient
import com.calnovan.hio.data.net.ResultCallback
import com.calnovan.hio.net.rx.SchedulerUtils
import com.calnovan.hio.data.bean.BaseBean
import com.calnovan.hio.data.local.RLMMySportsHelper
import com.calnovan.hio.data.sports.SportDetailInfoDTO
import com.calnovan.hio.data.sports.SportDetailInfoData
import com.calnovan.hio.data.sports.SportMinePraiseDTO
import com.calnovan.hio.data.sports.SportMinePraiseList
import com.calnovan.hio.data.sports.SportOpenOrHideDTO
import com.calnovan.hio.data.sports.SportPraiseDTO
import com.calnovan.hio.data.sports.SportRankDTO
import com.calnovan.hio.data.sports.SportRankData
import com.calnovan.hio.data.sports.SportRankResultList
import com.calnovan.hio.data.sports.SportSportStatisticsData
import com.calnovan.hio.data.sports.SportStatisticsDTO
import com.calnovan.hio.ui.sports.Ranking
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.BiFunction

class SportsModel {

    /**
     * Sends today's locally stored step count and day from RLMMySportsHelper along with the
     * requested runDate, so the detail reflects the device's current steps; only the response's
     * data part is passed on.
     */
    private fun getRankingDetail(userId: String?, runDate: String?): Observable<SportDetailInfoData> {
        val localSportData = RLMMySportsHelper.instance.currentDaySports
        return SchedulerUtils.apiTokenBaseObservable(ApiClient.instance.create(SportApi::class.java)
                .sportDetail(SportDetailInfoDTO(localSportData.stepCount, userId, localSportData.today, runDate)))
                .map {
                    it.data
                }
    }

    /**
     * This private overload takes two arguments, which keeps it apart from the public
     * four-argument getRankingList; it unwraps the response to its data.
     */
    private fun getRankingList(userId: String?, runDate: String?): Observable<SportRankData> {
        return SchedulerUtils.apiTokenBaseObservable(ApiClient.instance.create(SportApi::class.java)
                .rankings(SportRankDTO(userId, runDate)))
                .map {
                    it.data
                }
    }

    /**
     * 更改隐身模式开启关闭
     */
    fun changeOpen(openRunning: Int, callBack: ResultCallback<BaseBean>): Disposable {
        // openRunning is the current setting, and the request sends its opposite: 1 sends 0, and
        // any other value (0, 2, …) sends 1.
        return SchedulerUtils.apiTokenBaseObservable(ApiClient.instance.create(SportApi::class.java)
                .openOrHide(SportOpenOrHideDTO(if (openRunning == 1) 0 else 1)))
                .subscribeOn(SchedulerProvider.instance.ioScheduler)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // The whole BaseBean envelope is passed on, not an unwrapped data field.
                    callBack.onSuccess(it)
                }, {
                    callBack.onError(it)
                })
    }

    /**
     * 获取好友点赞列表
     */
    fun getFriendLikeList(userId: String?, runDate: String?, callBack: ResultCallback<List<SportMinePraiseList>>): Disposable {
        return SchedulerUtils.apiTokenBaseObservable(ApiClient.instance.create(SportApi::class.java)
                .minePraiseList(SportMinePraiseDTO(userId, runDate)))
                .subscribeOn(SchedulerProvider.instance.ioScheduler)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // If the response carries null data, neither onSuccess nor onError runs, so
                    // the caller gets no callback at all.
                    it.data?.let {
                        callBack.onSuccess(it)
                    }
                }, {
                    callBack.onError(it)
                })
    }

    /**
     * 获取运动记录列表
     */
    fun getSportsRecordList(uid: String, runDate: String?, callBack: ResultCallback<SportSportStatisticsData>): Disposable {
        return SchedulerUtils.apiTokenBaseObservable(ApiClient.instance.create(SportApi::class.java)
                .statistics(SportStatisticsDTO(uid, runDate)))
                .subscribeOn(SchedulerProvider.instance.ioScheduler)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // As with the like list, a null data field ends the call silently, with no
                    // callback.
                    it.data?.let {
                        callBack.onSuccess(it)
                    }
                }, {
                    callBack.onError(it)
                })
    }

    /**
     * 给好友点赞
     */
    fun setFriendLike(userId: String, runDate: String?, callBack: ResultCallback<BaseBean>): Disposable {
        return SchedulerUtils.apiTokenBaseObservable(ApiClient.instance.create(SportApi::class.java)
                .praise(SportPraiseDTO(userId, runDate)))
                .subscribeOn(SchedulerProvider.instance.ioScheduler)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    callBack.onSuccess(it)
                }, {
                    callBack.onError(it)
                })
    }

    /**
     * 获取排行榜数据
     */
    fun getRankingList(praiseUserId: String?, userId: String?, runDate: String?, callBack: ResultCallback<List<Ranking>>) : Disposable {
        // zip pairs the single detail result with the single ranking result and emits one merged
        // list; an error from either request goes to onError instead. praiseUserId is only used to
        // highlight a row.
        return Observable.zip(
                getRankingDetail(userId, runDate),
                getRankingList(userId, runDate),

                BiFunction<SportDetailInfoData, SportRankData, List<Ranking>> { detailResult, rankingResult ->
                    getConvertRankingData(praiseUserId, detailResult, rankingResult.list)
                }
        )
                .subscribeOn(SchedulerProvider.instance.ioScheduler)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    callBack.onSuccess(it)
                }, {
                    callBack.onError(it)
                })
    }

    /**
     * 获取运动排名列表数据
     */
    private fun getConvertRankingData(receiverId: String?, detail: SportDetailInfoData, ranking: List<SportRankResultList>): List<Ranking> {
        // The rows follow a fixed layout: itemType 3 is a spacer, 2 is the current user's card, 1
        // is the list heading, and 0 is each ranked user. For example, 5 ranked users give 8 rows.
        val result = ArrayList<Ranking>()
        result.add(Ranking(itemType = 3))                         //间隔
        /**
         * 创建我的运动信息
         */
        val myItem = Ranking(
                gender = detail.gender, department = detail.orgName, itemType = 2,
                isLike = detail.praiseCount >= 1, likeNum = detail.praiseCount,
                sort = detail.runRanking, stepNum = detail.runSteps,
                coverUrl = detail.runningCover, userName = detail.userName,
                userId = detail.uid, openRun = detail.openRunning,
                reachStatus = detail.reachStandard, avatarUrl = detail.headPortrait,
                runDate = detail.runDate, rankingTop = detail.rankingTop)
        // For the card, isLike comes from the received praise count: a count of 0 gives false and
        // a count of 3 gives true.
        result.add(myItem)
        result.add(Ranking(itemType = 1))                        //列表标题
        /**
         * 对榜单数据进行逐个转换
         */
        ranking.forEach {
            val item = Ranking(
                    gender = it.gender, coverUrl = it.runningCover,
                    department = it.orgName, runDate = it.runDate,
                    itemType = 0)
            // The current user's own row in the list follows the card rule (at least one praise
            // received); every other row uses that entry's praiseState equal to 1. An empty uid
            // from the detail never matches.
            if (!TextUtils.isEmpty(detail.uid) && detail.uid == it.uid) {
                item.isLike = it.praiseCount >= 1
            } else {
                item.isLike = it.praiseState == 1
            }
            /**
             * 是否是传入的点赞用户
             */
            if (!TextUtils.isEmpty(receiverId) && receiverId == it.uid) {
                // This highlights each row whose uid equals receiverId; a null or empty receiverId
                // highlights none.
                item.isSelected = true
            }
            item.likeNum = it.praiseCount
            item.sort = it.runRanking
            item.stepNum = it.runSteps
            item.userName = it.userName
            item.userId = it.uid
            item.openRun = it.openRunning
            item.reachStatus = it.reachStandard
            item.avatarUrl = it.headPortrait
            // rankingTop comes from the detail response, so every row carries the same value
            // rather than a value of its own.
            item.rankingTop = detail.rankingTop
            result.add(item)
        }

        return result
    }

}
