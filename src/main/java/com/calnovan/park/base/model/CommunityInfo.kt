package com.calnovan.park.base.model

/**
 * A park community the user can choose; the chosen one is kept as JSON in the account preferences
 */
data class CommunityInfo(
        val id: String = "",
        val name: String = "",
        var isSelected: Boolean = false,
        val tenantId: String? = null,
        val address: String? = null
)
