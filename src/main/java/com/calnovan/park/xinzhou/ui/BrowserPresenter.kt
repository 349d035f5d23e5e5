/*
 * Runs the page's background tasks through RxJava. Most methods wrap one unit of work in an
 * Observable, run it on the IO scheduler and deliver the outcome on the Android main thread to a
 * success and error consumer pair built around this presenter. Each such subscription goes through
 * addDisposable, so its lifetime is tied to the presenter. The mappers and emitters that do the
 * work get their input, such as a JSONArray, an index or an order string, through their
 * constructors. Results reach the page through the view.
 */
package com.calnovan.park.xinzhou.ui

import android.app.Activity
import android.net.Uri
import android.support.annotation.StringRes
import com.calnovan.hio.data.repository.UserModel
import com.calnovan.park.base.ui.BasePresenter
import com.calnovan.park.xinzhou.BaseAppDataInit
import com.calnovan.park.xinzhou.model.JsResult
import com.google.gson.Gson
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.json.JSONArray

class BrowserPresenter : BasePresenter<InteractionDetailView>(), ServiceContract {

    fun loadData() {
        // Observable.just(true) only triggers the chain; CacheClearMapper replaces the boolean, so
        // the clearing runs on the IO thread and not on the caller's thread.
        addDisposable(Observable.just(true)
                .map(CacheClearMapper)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ShoppingClearSuccessConsumer(this), ShoppingErrorConsumer(this)))
    }

    /**
     * Resolves the string through the application instance, so it works even when no view is
     * attached.
     */
    internal fun getString(@StringRes resId: Int): String {
        return BaseAppDataInit.instance.resources.getString(resId)
    }

    fun fetchDetails() {
        // Observable.create lets ShoppingQuerySubscriber emit the result itself, and nothing runs
        // until subscribe is called here.
        addDisposable(
                Observable.create(ShoppingQuerySubscriber(this))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(StringResultConsumer(this), LoadErrorConsumer(this))
        )
    }

    fun uploadCompanyLogo(fileUri: Uri) {
        // A new UserModel is made for each call, and the result goes to PaySuccessObserver.
        // Nothing is added to the presenter's disposables.
        UserModel().modifyCompanyLogo(fileUri, PaySuccessObserver(this))
    }

    fun submitJsonArray(array: JSONArray) {
        // JsonArraySaver holds the same JSONArray object and does not copy it, so changes made to
        // it before the IO thread runs are seen by the saver.
        addDisposable(Observable.just(true)
                .map(JsonArraySaver(array))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(InsertSuccessConsumer(this), InsertErrorConsumer(this)))

    }

    fun loadItem(i: Int) {
        // The index i and this presenter go to PayResultEmitter, and the emitted text goes to
        // ToastTextConsumer.
        addDisposable(
                Observable
                        .create(PayResultEmitter(this, i))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(ToastTextConsumer(this), ErrorToastConsumer(this))
        )
    }

    fun payOrder(context: Activity, orderInfo: String) {
        // AlipayPaySubscriber gets the Activity and the order string and runs on the IO thread, so
        // any blocking call it makes stays off the main thread.
        addDisposable(
                Observable.create(AlipayPaySubscriber(this, context, orderInfo))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(SuccessConsumer(this), ErrorConsumer(this))
        )

    }

    /**
     * Hands the unread message count to the page as a JsResult.
     */
    fun updateMessageCount(count: Int) {
        // Does nothing when no view is attached. A new Gson is built on every call.
        view?.showMessage(Gson().toJson(JsResult(200, "OK", count)))
    }

    fun saveJsonArray(array: JSONArray) {
        // Same chain as submitJsonArray, but ContractSaveMapper does the work and
        // PaymentResultConsumer and ErrorMessageConsumer receive the outcome.
        addDisposable(Observable.just(true)
                .map(ContractSaveMapper(array))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(PaymentResultConsumer(this), ErrorMessageConsumer(this)))

    }
}
