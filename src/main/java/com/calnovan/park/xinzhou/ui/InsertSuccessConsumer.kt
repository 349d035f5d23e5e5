/*
 * RxJava consumer for a Unit result that shows the insert-success string resource as a warning,
 * only if a view is attached.
 */
package com.calnovan.park.xinzhou.ui

import com.calnovan.park.xinzhou.R
import io.reactivex.functions.Consumer

class InsertSuccessConsumer(private val presenter: BrowserPresenter) : Consumer<Unit> {

    override fun accept(unit: Unit) = showResult()

    private fun showResult() {
        presenter.view?.showWarning(presenter.getString(R.string.main_shopping_insert_success))
    }
}
