/*
 * Returns a new interaction model on every invoke; InteractionPresenter uses it as its lazy
 * initializer.
 */
package com.calnovan.park.xinzhou.ui

import com.calnovan.park.xinzhou.api.request.InteractionModel as InterationModel

object InteractionModelFactory : () -> InterationModel {

    override fun invoke() = InterationModel()
}
