/*
 * Top-level JSON wrapper whose list may be null when the key is missing.
 */
package com.calnovan.park.xinzhou.data.local

import com.google.gson.annotations.SerializedName

data class MajordomoSectionList(
        @SerializedName("list")
        val list: List<MajordomoSectionData>?
)
