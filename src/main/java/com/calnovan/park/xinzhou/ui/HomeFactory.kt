package com.calnovan.park.xinzhou.ui

/**
 * Builds a new NeworkFragment on each call.
 */
internal object HomeFactory : Function0<NeworkFragment> {
    override fun invoke(): NeworkFragment = NeworkFragment()
}
