package com.calnovan.hio.ui.home

import io.reactivex.functions.Consumer as d_2

/**
 * Accepts and drops every value, null included; one shared stateless instance.
 */
internal object EmptyIntegerConsumer : d_2<Int> {
    override fun accept(integer: Int?) {
    }
}
