/*
 * No-op RxJava consumer that swallows any Throwable without logging or rethrowing.
 */
package com.calnovan.hio.im

import io.reactivex.functions.Consumer

object EmptyThrowableConsumer : Consumer<Throwable> {

    override fun accept(t: Throwable?) {

    }
}
