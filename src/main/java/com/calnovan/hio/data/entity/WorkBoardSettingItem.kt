/*
 * Describes one settings entry keyed by appid. Its type has no default and must be given as one of
 * the companion constants. id, isShow and hidenCheckBox can change after creation, while all other
 * fields are fixed.
 */
package com.calnovan.hio.data.entity

data class WorkBoardSettingItem(
    val appid: String,
    var id: Int = 0,
    val name: String = "",
    var isShow: Boolean = false,
    val moduleSetting: Boolean = false,
    val checkState: Boolean = false,
    var hidenCheckBox: Boolean = true,
    val type: Int,
    val isCommonApp: Boolean = false,
    val defaultShow: Boolean = true
) {

    companion object {
        /**
         * The three allowed values for type: 0, 1 and 2.
         */
        const val TITLE_TYPE = 0
        const val CONTENT_TYPE = 1
        const val TITLE_MODULE_TUPE = 2
    }
}
