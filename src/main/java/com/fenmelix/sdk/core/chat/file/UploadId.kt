/*
 * Carries one mutable file size as a Long.
 */
package com.fenmelix.sdk.core.chat.file

data class UploadId(var fileSize:Long)
