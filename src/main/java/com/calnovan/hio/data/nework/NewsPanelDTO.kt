/*
 * Flag for image-text article mode; a missing key yields 0, off.
 */
package com.calnovan.hio.data.nework

import com.google.gson.annotations.SerializedName

data class NewsPanelDTO(
        @SerializedName("newsImageFlag")
        val newsImageFlag: Int = 0  // int      是否开启文章图文模式 0:没有开通 1:开通
)
