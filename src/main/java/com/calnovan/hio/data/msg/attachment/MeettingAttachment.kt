/*
 * Carries meeting details as optional strings plus an integer meetingType whose named values live
 * in the companion object; toJson returns an empty JSON object.
 */
package com.calnovan.hio.data.msg.attachment

data class MeettingAttachment(
        val meetingType: Int = 0,
        val meetingPlace: String? = null,
        val meetingStartTime: String? = null,
        val meetingEndTime: String? = null,
        val summaryUser: String? = null,
        val summaryTime: String? = null,
        val mobileUrl: String? = null,
        val pcUrl: String? = null,
        val tendName: String? = null,
        val tendId: String? = null,
        val operationUser: String? = null,
        val operationTime: String? = null

): MsgAttachment {
        override fun toJson(): String {
                return "{}"
        }

        /**
         * meetingType codes: 1 create meeting info, 2 modify it, 3 task completed, 4 view meeting;
         * the default 0 is none of these.
         */
        companion object {

                const val MEETING_TYPE_CREATE = 1  //创建上会信息
                const val MEETING_TYPE_MODIFY = 2  //修改上会信息
                const val MEETING_TYPE_COMPLETED = 3 //任务完成
                const val MEETING_TYPE_DETAIL = 4 //查看会议


        }
}
