/*
 * Carries one integer type, which is 0 when the caller omits it.
 */
package com.calnovan.hio.event

data class DataRefreshEvent(val type: Int = 0)
