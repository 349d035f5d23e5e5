/*
 * A Realm-stored record of one app entry, holding its IDs, display data, owning module, visibility
 * flags, and separate orderings for the list, the module and the work board. Every constructor
 * parameter has a default, so Kotlin also generates the no-argument constructor that Realm needs
 * to create instances.
 */
package com.calnovan.hio.data.local.db

import io.realm.RealmObject

open class RLMWork(
    var aid: String = "",
    var appid: String = "",
    var name: String? = null,
    var tendId: String = "",
    var sort: Int = 0,
    var remoteIconURL: String? = null,
    var moduleSetting: Boolean = false,
    var checkState: Boolean = true,
    var hidenCheckBox: Boolean = true,
    var type: Int = 1,
    var isModule: Boolean = true,
    var state: Boolean = true,
    var moduleId: String? = null,
    var moduleName: String? = null,
    var moduleSort: Int = 0,
    var mobileURL: String? = null,
    var ownerType: String? = "APP_OWNER_LOCAL",
    var loacalShowState: Boolean = true,
    var settingBoardState: Boolean = true,
    var workBoardSort: Int = 0
) : RealmObject() {

    /**
     * These are field-name strings for Realm queries and sorts. A query resolves only when the
     * string matches a property name exactly, and the compiler never checks that.
     */
    companion object {
        const val APPID = "appid"
        const val AID = "aid"
        const val NAME = "name"
        const val TENDID = "tendId"
        const val SORT = "sort"
        const val ICONRESID = "iconResId"
        const val REMOTEICONURL = "remoteIconURL"
        const val MODULEID = "moduleId"
        const val MODULENAME = "moduleName"
        const val MODULESORT = "moduleSort"
        const val TYPE = "type"
        const val STATE = "state"
        const val WORK_BOARD_SORT = "workBoardSort"
        const val OWNERTYPE = "ownerType"
        const val SETTING_BOARD_STATE = "settingBoardState"
        /**
         * These are named values for boolean flags such as state.
         */
        const val APP_ENABLE = true
        const val APP_DISABLE = false
    }

}
