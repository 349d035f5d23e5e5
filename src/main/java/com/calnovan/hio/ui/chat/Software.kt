package com.calnovan.hio.ui.chat

/** Where an account's outside contacts are synced from; des is the value stored on the account. */
enum class Software(val des: String) {
    DingDing("DingDing")
}
