/*
 * Fetches home-screen configuration and handles local search-keyword work behind one callback
 * style. Network methods call CompanyInteractionApi through ApiManager. Local methods start from a
 * one-item Observable.just seed and do their work in a mapper. Both kinds run the work on the io
 * scheduler, deliver to the main thread through per-call consumer and action objects around the
 * ResultCallback, and return the Disposable for cancellation. getUnreadMessageCount checks login
 * first and skips the network when logged out, and getHomeData uses RxHelper.subscribe instead.
 */
package com.calnovan.park.xinzhou.api.request

import com.calnovan.park.base.network.ApiManager
import com.calnovan.park.base.network.DataResponse
import com.calnovan.park.base.network.ResultCallback
import com.calnovan.park.base.network.RxHelper
import com.calnovan.park.base.utils.AccountHelper
import com.calnovan.park.xinzhou.interaction.CompanyInteractionApi
import com.calnovan.park.xinzhou.interaction.PeopleEnterPriseState as PeopleEnterpriseState
import com.calnovan.park.xinzhou.dto.EmptyDTO
import com.calnovan.park.xinzhou.data.local.AdvertisementData
import com.calnovan.park.xinzhou.data.local.MainHomeData
import com.calnovan.park.xinzhou.data.local.MajordomoSectionData
import com.calnovan.park.xinzhou.data.local.SelectionAndQuestionnaireData
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class ConfigModel {
    /**
     * 获取广告信息
     */
    fun getAdvertisements(callBack: ResultCallback<DataResponse<AdvertisementData>>): Disposable {
        // The callback is typed for the whole DataResponse wrapper. Only item and error handlers
        // are attached, so no completion handler runs.
        return ApiManager.instance.create(CompanyInteractionApi::class.java)
            .getAdDetail(EmptyDTO())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                AdvertisementConsumer(callBack),
                ErrorConsumer2(callBack)
            )
    }

    /**
     * @param keyWord 关键字
     */
    fun searchKeyword(keyWord: String, callBack: ResultCallback<Boolean>): Disposable {
        // The true item only starts the chain. ClearCacheForKeyMapper(keyWord) does the work on
        // the io thread, and its Boolean is what the callback receives.
        return Observable.just(true)
            .map(ClearCacheForKeyMapper(keyWord))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                BooleanForwarder2(callBack),
                ErrorForwarder10(callBack),
                CompleteForwarder9(callBack)
            )
    }

    /**
     * 查询热搜关键字
     */
    fun getHotKeywords(callBack: ResultCallback<List<String>>): Disposable {
        // The seed 0 is only a trigger; the list comes from ConstantListMapper, not from the
        // network.
        return Observable.just(0)
            .map(ConstantListMapper)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                StringListConsumer(callBack),
                ErrorConsumerJ(callBack),
                CompleteRunnableI(callBack)
            )
    }

    fun saveSearchKeyword(searchKey: String, callBack: ResultCallback<Boolean>): Disposable {
        // Same seed pattern: StringStoreFunction(searchKey) runs on io and its Boolean result
        // reaches BooleanConsumer. Errors go to ErrorDispatcher and completion goes to
        // CompleteDispatcher.
        return Observable.just(true)
            .map(StringStoreFunction(searchKey))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                BooleanConsumer(callBack),
                ErrorDispatcher(callBack),
                CompleteDispatcher(callBack)
            )
    }

    fun checkLoginState(callBack: ResultCallback<Boolean>): Disposable {
        // Makes no request: the callback gets whatever Boolean ClearCacheMapper returns for the
        // seed true.
        return Observable.just(true)
            .map(ClearCacheMapper)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                BooleanForwarder1(callBack),
                ErrorForwarder8(callBack),
                CompleteForwarder7(callBack)
            )
    }

    /**
     * 未登录时直接回调 0
     */
    fun getUnreadMessageCount(callBack: ResultCallback<Int>): Disposable {
        // Login is checked once, when the method is called; a later login does not change which
        // branch this subscription took.
        val isLoggedIn = AccountHelper.isLoggedIn()
        return if (isLoggedIn) {
            ApiManager.instance.create(CompanyInteractionApi::class.java)
                .getMessageCount(EmptyDTO())
                .map(MsgCountMapper)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    IntegerConsumer(callBack),
                    ErrorConsumerF(callBack),
                    CompleteRunnableE(callBack)
                )
        } else {
            // When logged out, no request is made and the callback receives 0, then completion.
            val observable = Observable.just(0)
            // Only observeOn is applied because there is no background work, so the 0 is still
            // delivered on the main thread.
            observable.observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    IntegerConsumerB(callBack),
                    ErrorConsumerH(callBack),
                    CompleteRunnableG(callBack)
                )
        }
    }

    /**
     * 获取首页数据
     */
    fun getHomeData(callBack: ResultCallback<MainHomeData>): Disposable {
        // Threading and callback dispatch are left to RxHelper.subscribe.
        return RxHelper.subscribe(ApiManager.instance.create(CompanyInteractionApi::class.java)
                .getHome(EmptyDTO()), callBack)
    }

    /**
     * 获取管家服务列表
     */
    fun getMajordomoSections(callBack: ResultCallback<List<MajordomoSectionData>>): Disposable {
        // The service list reaches MajordomoConsumer without a map step.
        return ApiManager.instance.create(CompanyInteractionApi::class.java)
            .getButlerServices(EmptyDTO())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                MajordomoConsumer(callBack),
                ErrorConsumerD(callBack),
                CompleteRunnableC(callBack)
            )
    }

    /**
     * 获取人企认证状态
     */
    fun getAuthStatus(callBack: ResultCallback<PeopleEnterpriseState>): Disposable {
        // Only item and error handlers are attached, so no completion handler runs for the auth
        // state.
        return ApiManager.instance.create(CompanyInteractionApi::class.java)
            .getEnterpriseState(EmptyDTO())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                ResultConsumer(callBack),
                ErrorConsumerB(callBack)
            )
    }

    /**
     * 获取选择题和未签到问卷列表
     */
    fun getSelectionAndQuestionnaire(callBack: ResultCallback<SelectionAndQuestionnaireData>): Disposable {
        // The getDialog response goes unmapped to SelectionDataConsumer, with ThrowableConsumer2
        // and CompleteRunnable handling error and completion.
        return ApiManager.instance.create(CompanyInteractionApi::class.java)
            .getDialog(EmptyDTO())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                SelectionDataConsumer(callBack),
                ThrowableConsumer2(callBack),
                CompleteRunnable(callBack)
            )
    }
}
