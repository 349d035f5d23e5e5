/*
 * Holds a single web URL string as an immutable value.
 */
package com.calnovan.park.xinzhou.data.local

data class ShareWebUrlData(val webUrl: String)
