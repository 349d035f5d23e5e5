/*
 * Callback for an operation that hands back either a Uri or a plain string result.
 */
package com.calnovan.park.xinzhou.helper

import android.net.Uri

interface ResultCallback {

  fun onUriResult(uri: Uri)

  fun onStringResult(result: String)
}
