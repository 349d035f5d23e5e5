/*
 * Pairs a list of company items with a list of work items.
 */
package com.calnovan.hio.data.dto

import com.calnovan.hio.data.entity.WorkCompanyItem
import com.calnovan.hio.data.entity.WorkItem

data class WorkCompanyWraper(
    var list: List<WorkCompanyItem>,
    var appList: List<WorkItem>
)
