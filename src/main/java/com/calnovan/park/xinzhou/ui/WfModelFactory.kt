/*
 * Factory function that creates a new MineInfoPresenter on each call, exposed through a shared
 * instance.
 */
package com.calnovan.park.xinzhou.ui

internal class WfModelFactory : () -> MineInfoPresenter {

    override fun invoke(): MineInfoPresenter {
        return MineInfoPresenter()
    }

    companion object {
        val instance = WfModelFactory()
    }
}
