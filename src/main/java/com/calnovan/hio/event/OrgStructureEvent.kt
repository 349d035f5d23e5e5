package com.calnovan.hio.event

import com.calnovan.hio.data.org.OrgPath

/**
 * 通迅录这边的事件
 */
class OrgStructureEvent(
    val type: String,
    val path: OrgPath? = null,
    val code: Int = 0
) {
    companion object {
        /**
         * Key strings are fixed; compare type against these, since a different spelling never
         * matches.
         */
        val memberKey = "ORGSTRUCTURE_MUMBER"
        val departKey = "ORGSTRUCTURE_DEPART"
    }
}
