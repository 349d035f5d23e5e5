package com.calnovan.hio.data.entity

import com.calnovan.hio.data.org.OrgItem
import com.calnovan.hio.data.org.OrgPath

/**
 * 组织架构结果Bean
 */
data class OrgDepartmentResultBean(
    var list: List<OrgItem>? = null,

    var pathList: List<OrgPath>? = null,

    var currentPath: List<OrgPath>? = null
)
