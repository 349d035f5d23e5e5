package com.calnovan.park.xinzhou.download.contract

// Carries no data: every accessor throws.
class ContractFileInfo {
    /**
     * There is no backing field, so JSON fills nothing here.
     */
    val fileSize: Long
        get() = throw NullPointerException()
    val fileName: String
        get() = throw NullPointerException()
    val fileUrl: String
        get() = throw NullPointerException()
}
