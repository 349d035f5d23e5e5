/*
 * Data for a task message. Only type, status and taskName are non-null, with 0, 0 and empty
 * defaults. Every date, name, URL and lastStatus is nullable and defaults to null. toJson returns
 * the constant {}, so none of these values appear in its output.
 */
package com.calnovan.hio.data.msg.attachment

/**
 * Description: 任务消息附件
 */
data class TaskAttachment(val type: Int = 0,
                          val taskName: String = "",
                          val taskLiableName: String? = null,
                          val beginDate: String? = null,
                          val tendName: String? = null,
                          val tendId: String? = null,
                          val endDate: String? = null,
                          val lastStatus: Int? = null,
                          val moduleName: String? = null,
                          val mobileUrl: String? = null,
                          val pcUrl: String? = null,
                          /**
                           * 任务状态
                           */
                          val status: Int = 0,
                          val updatePersonName: String? = null,
                          val updateDate: String? = null) : MsgAttachment {
    /**
     * Serializes to the fixed string {}, leaving out type, status and every optional field.
     */
    override fun toJson(): String {
        return "{}"
    }
}
