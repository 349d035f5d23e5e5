/*
 * Department list entry; checkStatus and sort stay mutable so selection and ordering can change in
 * place.
 */
package com.calnovan.hio.data.org

data class OrgDepartment constructor(
    val id: String, /* 部门id */
    val name: String?, /* 部门名称 */
    val number: Long?, /* 人数 */
    val path: String?,/* 路径*/
    var checkStatus: Int? = null,
    var sort: Int = 0
) : OrgItem {

    override fun getItemType(): Int {
        return OrgItem.DEPARTMENT
    }
}
