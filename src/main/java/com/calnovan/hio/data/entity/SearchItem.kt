/*
 * Defines the contract that every search result shares, plus the constants the result kinds use to
 * identify themselves.
 */
package com.calnovan.hio.data.entity

/**
 * 搜索-模糊结果 item类型
 */
interface SearchItem {
    /**
     * Each implementation returns one fixed code from the companion, so a caller can switch on the
     * code to tell the kinds apart.
     */
    fun getItemType(): Int

    companion object {
        /**
         * The six codes from 0 to 5 are distinct; the string labels below are a separate set and
         * never come back from getItemType.
         */
        const val TITLE = 0
        const val CONTACTS = 1
        const val GROUP = 2
        const val CHATHISTORY = 3
        const val FIFLE = 4
        const val MORE_DATA = 5

        // 联系人类别
        val RELATTION_FRIEND = "RELATTION_FRIEND"   // 好友
        val RELATION_OUTER = "RELATION_OUTER"       // 外部联系人
        val RALATION_CONTACTS = "RALATION_CONTACTS" // 单位列表
        val RLEATION_WORKER = "RLEATION_WORKER"     // 工作相关
        val RELATION_PARTNER = "RELATION_PARTNER"   // 合作人

        // 聊天类型
        val SEARCH_TYPE_GROUP = "SEARCH_TYPE_GROUP"     //群组
        val SEARCH_TYPE_CHAT_HISTORY = "SEARCH_TYPE_CHAT_HISTORY"   //聊天记录
        val SEARCH_TYPE_FILE = "SEARCH_TYPE_FILE"       //文件
    }
}
