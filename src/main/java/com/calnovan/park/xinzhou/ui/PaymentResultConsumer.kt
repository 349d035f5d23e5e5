/*
 * On each emission, shows the main_shopping_delete_success string as a warning on the attached
 * view, if there is one.
 */
package com.calnovan.park.xinzhou.ui

import io.reactivex.functions.Consumer
import com.calnovan.park.xinzhou.R

internal class PaymentResultConsumer(private val wrapper: BrowserPresenter) :
        Consumer<Unit> {

    override fun accept(t: Unit?) {
        wrapper.view?.showWarning(wrapper.getString(R.string.main_shopping_delete_success))
    }
}
