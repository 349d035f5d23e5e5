package com.calnovan.hio.common.utils

/**
 * Keeps in memory the ids of the folders above the company disk page on screen (the page's path prefix).
 */
class CloudDataHelper private constructor() {

    companion object {
        val instance: CloudDataHelper by lazy { CloudDataHelper() }
    }

    private val memoryList = mutableListOf<String>()

    fun clearMemoryList() {
        memoryList.clear()
    }

    fun addMemoryList(id: String) {
        memoryList.add(id)
    }
}
