/*
 * Reads the stored goods and emits them once as JSON for the browser page, then completes.
 */
package com.calnovan.park.xinzhou.ui

import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import com.google.gson.Gson
import com.calnovan.park.xinzhou.R
import com.calnovan.park.xinzhou.data.local.ShoppingList
import com.calnovan.park.xinzhou.database.ShoppingDao
import com.calnovan.park.xinzhou.model.JsResult as JsResult2

/**
 * 购物车查询
 */
internal class ShoppingQuerySubscriber(private val wrapper: BrowserPresenter) : ObservableOnSubscribe<String> {

    override fun subscribe(emitter: ObservableEmitter<String>) {
        // loadGoods runs on the thread that subscribes. If it throws, Observable.create delivers
        // the exception to subscribers as onError.
        val list = ShoppingDao.loadGoods()
        // Status 200 and the query-success string wrap the goods list in a ShoppingList.
        val result = JsResult2(
                200,
                wrapper.getString(R.string.main_shopping_query_success),
                ShoppingList(list))
        emitter.onNext(Gson().toJson(result))
        emitter.onComplete()
    }
}
