package com.calnovan.hio.data.repository

import io.reactivex.functions.Consumer

internal class WorkModelGetWorkData5 : Consumer<Boolean> {
    // the result is ignored
    override fun accept(b: Boolean) {}
}
