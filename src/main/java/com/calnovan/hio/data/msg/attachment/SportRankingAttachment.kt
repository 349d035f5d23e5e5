/*
 * Data for a sport-ranking message. Step counts, ranking, subject and send time are all strings
 * that default to empty. tendName and tendId are nullable and default to null. runningResultType
 * is an Int that is meant to hold one of the companion constants. toJson ignores every field and
 * yields a fixed empty JSON object.
 */
package com.calnovan.hio.data.msg.attachment

/**
 * @des 友圈运动排名
 */
data class SportRankingAttachment(
        /**
         * 发送信息的时间
         */
        val sendTime: String = "",
        /**
         * 以下信息见 类型
         */
        val runningType: String = "",
        /**
         * 标准步数
         */
        val standardSteps: String = "",
        /**
         * 稍后步数
         */
        val runSteps: String = "",
        /**
         * 排名之前的单位的名字 没有不显示
         */
        val tendName: String? = null,
        /**
         * 如果有跳转链接
         */
        val tendId: String? = null,
        /**
         * 排名
         */
        val runRanking: String = "",
        /**
         * 主题
         */
        val subject: String = "",
        /**
         * 类型 1\2\3\4
         */
        val runningResultType: Int = 0
) :MsgAttachment{



    /**
     * Values for runningResultType, numbered 1 to 4. The field's default of 0 matches none of
     * them, so a caller must set it explicitly.
     */
    companion object {
        /**
         * 未达到步数 1
         */
        const val RUNNING_TYPE_UNREACH = 1
        /**
         * 达到步数 2
         */
        const val RUNNING_TYPE_REACH   = 2
        /**
         * 及格 3
         */
        const val RUNNING_TYPE_GOODE   = 3
        /**
         * 锦标 4
         */
        const val RUNNING_TYPE_CHAMPION= 4

    }

    /**
     * Returns the literal {} whatever the fields hold.
     */
    override fun toJson(): String {
        return "{}"
    }
}
