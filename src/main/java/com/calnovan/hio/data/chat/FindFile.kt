/*
 * Immutable record linking a file name and local path to a message id and User.
 */
package com.calnovan.hio.data.chat

import com.calnovan.hio.data.user.User

data class FindFile(val fileName: String, val messageId: String, val localUrl: String, val user: User)
