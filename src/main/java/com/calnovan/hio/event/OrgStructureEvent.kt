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

        /** Members were picked (in the org tree, friends, phone contacts, partners or star list). */
        const val TYPE_SELECT_USER = "ORGSTRUCTURE_MUMBER"
        const val TYPE_CONFIRM = TYPE_SELECT_USER
        const val EVENT_STRUCTURE_SELECT = TYPE_SELECT_USER
        const val ORGSTRUCTURE_STARLIST = TYPE_SELECT_USER
        val confirmType = TYPE_SELECT_USER
        fun confirmType() = TYPE_SELECT_USER
        fun getSelectFinishType() = TYPE_SELECT_USER

        /** A department (org path) was picked. */
        const val TYPE_SELECT_DEPARTMENT = "ORGSTRUCTURE_DEPART"
        const val TYPE_SELECT_ORG = TYPE_SELECT_DEPARTMENT
        val pathType = TYPE_SELECT_DEPARTMENT
    }

    /** selectCode is the request code of the screen that opened the selection. */
    constructor(type: String, selectCode: Int) : this(type, null, selectCode)

    object EventType {
        const val REFRESH = TYPE_SELECT_USER
        fun defaultType() = TYPE_SELECT_USER
        fun memberType() = TYPE_SELECT_USER
    }
}
