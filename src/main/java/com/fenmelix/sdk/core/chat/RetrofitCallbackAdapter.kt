/*
 * Extends BaseRetrofitEMCallBack typed to Any and hands source to the base constructor; it adds no
 * behaviour of its own.
 */
package com.fenmelix.sdk.core.chat

import com.fenmelix.sdk.core.cb.BaseRetrofitEMCallBack
import com.fenmelix.sdk.core.cb.EMCallBack

class RetrofitCallbackAdapter(private val dest: EMCallBack, source: EMCallBack) : BaseRetrofitEMCallBack<Any>(source) {
}
