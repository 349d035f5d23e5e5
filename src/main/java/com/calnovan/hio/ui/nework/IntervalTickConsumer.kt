/*
 * Each tick that reaches this consumer asks the presenter to reload the work items.
 */
package com.calnovan.hio.ui.nework

import io.reactivex.functions.Consumer

internal class IntervalTickConsumer(private val fragment: RevisedWorkFragment) : Consumer<Long> {

    override fun accept(it: Long?) {
        fragment.presenter.loadWorkItems()
    }
}
