package com.calnovan.hio.ui.nework

import io.reactivex.functions.Function as e_2

internal class ConstantStringMapper(private val data: String) : e_2<Boolean, String> {

    /**
     * Drops the boolean and always emits the string fixed at construction.
     */
    override fun apply(t: Boolean): String {
        return data
    }

}
