/*
 * Factory that builds a new RevisedWorkFragment on every invoke call.
 */
package com.calnovan.park.xinzhou.ui

import com.calnovan.hio.ui.nework.RevisedWorkFragment as NeworkFragment

internal object HomeFactory : Function0<NeworkFragment> {
    override fun invoke(): NeworkFragment = NeworkFragment()
}
