/*
 * Carries the parameters for creating a department, serialized by Gson under the JSON keys in each
 * annotation, so several Kotlin names differ from the wire names. Only name and type are non-null,
 * and the three invite fields are sent as userName, userMobile and userEmail.
 */
package com.calnovan.hio.data.dto

import com.google.gson.annotations.SerializedName

/**
 * 创建部门参数
 */
data class CreateDepartDTO (
  /**
   * 部门名称
   */
  @SerializedName("name")
  val name: String,
  /**
   * 备注
   */
  @SerializedName("remark")
  val remark: String? = null,
  /**
   * 团队id
   */
  @SerializedName("tendId")
  val tendId: String?,
  /**
   * 部门负责人职位
   */
  @SerializedName("positionName")
  val positionName: String?,
  /**
   * 上级部门id
   */
  @SerializedName("parentId")
  val parentId: String?,
  /**
   * 状态 0 代表没有负责人  1有负责人  2 存在 邀请
   */
  @SerializedName("type")
  val type: String,
  /**
   * 部门负责人id
   */
  @SerializedName("leaderId")
  val leaderId: String? = null,
  /**
   *  被邀请人名字
   */
  @SerializedName("userName")
  val inviteUserName: String? = null,
  /**
   *   被邀请人手机号
   */
  @SerializedName("userMobile")
  val inviteUserMobile: String? = null,
  /**
   *  被邀请人邮箱
   */
  @SerializedName("userEmail")
  val inviteUserEmail: String? = null
) {
    /**
     * NO_MANAGER is the string value for type when the department has no leader, matching state 0
     * in the type field's doc.
     */
    companion object {
        /**
         * 部门类型 没有负责人
         */
        const val NO_MANAGER = "0"
    }
}
