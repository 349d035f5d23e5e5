/*
 * Defines the item-type codes that the workbench row classes return from getItemType. The values
 * run from 0x0000 to 0x0011 (0 to 17) with no gaps, and each constant is distinct.
 */
package com.calnovan.hio.data.nework

/**
 * 工作台更新需求
 */
interface RevisedWorkItem {

    /**
     * Codes must stay distinct because a multi-item adapter keys row layouts on getItemType. Two
     * row classes sharing a value would be bound to the same layout. New codes can follow after
     * 0x0011.
     */
    companion object {

        /**
         * 页面控制初始化
         */
        const val REVISED_WORK_INIT = 0x0000

        /**
         * 模块标题
         */
        const val REVISED_WORK_TITLE = 0x0001

        /**
         * 图片新闻
         */
        const val REVISED_WORK_IMAGE_NEWS = 0x0002

        /**
         * 列表新闻
         */
        const val REVISED_WORK_LIST_NEWS = 0x0003

        /**
         * 空间任务
         */
        const val REVISED_WORK_SPACE = 0x0004

        /**
         * 通用分组（网页嵌套）
         */
        const val REVISED_WORK_COMMON_APP = 0x0005

        /**
         * 运动会
         */
        const val REVISED_WORK_SPORTS = 0x0006

        /**
         * 日程管理
         */
        const val REVISED_WORK_SCHEDULE = 0x0007

        /**
         * 本月考勤
         */
        const val REVISED_WORK_ATTENDANCE = 0x0008

        /**
         * 评优
         */
        const val REVISED_WORK_REVIEW = 0x0009

        /**
         * 签卡
         */
        const val REVISED_WORK_SIGN = 0x000A

        /**
         * 工资单
         */
        const val REVISED_WORK_PAYROLL = 0x000B

        /**
         * 邮件
         */
        const val REVISED_WORK_EMAIL = 0x000C

        /**
         * 机会漏斗
         */
        const val REVISED_WORK_FUNNEL = 0x000D

        /**
         * 我的订单
         */
        const val REVISED_WORK_ORDERS = 0x000E

        /**
         * 客户来源
         */
        const val REVISED_WORK_CUSTOMER_SOURCE = 0x000F

        /**
         * 新增客户
         */
        const val REVISED_WORK_NEW_CUSTOMER = 0x0010

        /**
         * 空页面
         */
        const val REVISED_WORK_FOOTER = 0x0011

    }

}
