package com.calnovan.park.xinzhou.data.local

import com.google.gson.annotations.SerializedName

/**
 * 业主的头像
 */
data class AvatarData(@SerializedName("avatarUrl") val avatarUrl: String?) {
}
