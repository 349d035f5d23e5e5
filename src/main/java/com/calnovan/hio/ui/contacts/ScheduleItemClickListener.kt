/*
 * Function object returning a new QuerySimpleBusinessCardPresenter on each call.
 */
package com.calnovan.hio.ui.contacts

object ScheduleItemClickListener : () -> QuerySimpleBusinessCardPresenter {
    override fun invoke(): QuerySimpleBusinessCardPresenter {
        return QuerySimpleBusinessCardPresenter()
    }
}
