/*
 * Maps every CRM count response to true, regardless of its contents or status.
 */
package com.calnovan.hio.ui.nework

import com.calnovan.hio.data.net.ApiResponse
import com.calnovan.hio.data.nework.CrmCountResult
import io.reactivex.functions.Function

internal object CrmCountResultFilter : Function<ApiResponse<CrmCountResult>, Boolean> {
  override fun apply(it: ApiResponse<CrmCountResult>) = true
}
