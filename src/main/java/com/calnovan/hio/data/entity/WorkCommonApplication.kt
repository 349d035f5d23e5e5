/*
 * Holds one application or card entry with its icon, name, id, module grouping, sort orders and
 * display flags, and reports itself as item type 1 through WorkItem.
 */
package com.calnovan.hio.data.entity

data class WorkCommonApplication(
    val remoteIconUrl: String? = "", val iconResId: Int? = 0,
    val appName: String?, val appid: String, val tendId: String? = null,
    var sort: Int = 0, val moduleId: String? = null,
    val moduleName: String? = null,
    var moduleSort: Int? = 0, val mobileURL: String? = null,
    var loacalShowState: Boolean = true,
    var settingBoardState: Boolean = true,
    val type: Int = 1,//0：控制台卡片，1：控制台应用
    val category: Int = 3,
    val netOfficeUrl: String? = null,
    val ownerType: String? = "APP_OWNER_LOCAL",
    //个人中心工作台应用选中状态
    var checkState:Boolean=false,
    var workBoardSort :Int=0
) : WorkItem {

    override fun getItemType(): Int {
        // Returns 1, the same value as CONTENT below.
        return 1
    }

    companion object {
        const val TITLE = 0
        const val CONTENT = 1
        const val MODULETITLE = 2
        /**
         * Matches the default value of the category field.
         */
        const val CATEGORY_COMMOM = 3//常用工作
        const val CATEGORY_ALL = 4//全部应用
    }
}
