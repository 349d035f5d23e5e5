/*
 * A functional interface for a value-producing task that may throw, so a lambda can implement it.
 */
package com.calnovan.hio.net.rx

fun interface CallableTask<V> {
    @Throws(Exception::class)
    fun call(): V
}
