/*
 * Maps a response to its avatar URL; a null avatarUrl becomes an empty string, so the result is
 * never null.
 */
package com.calnovan.park.xinzhou.api.request

import com.calnovan.park.base.network.DataResponse
import com.calnovan.park.xinzhou.data.local.AvatarData
import io.reactivex.functions.Function

internal object AvatarUrlMapper : Function<DataResponse<AvatarData>, String> {
    override fun apply(it: DataResponse<AvatarData>): String {
        return it.data.avatarUrl ?: ""
    }
}
