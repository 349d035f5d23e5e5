/*
 * Holds recent contacts together with a current count and total count.
 */
package com.calnovan.hio.data.org

import com.calnovan.hio.data.entity.ContactsRecentPerson

data class RecentlyData(
        val list: List<ContactsRecentPerson>,
        val currentCount: Int = 0,
        val allCount: Int = 0
)
