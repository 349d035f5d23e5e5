/*
 * Wraps a single read-only ext string for a group.
 */
package com.fenmelix.sdk.core.bean.group

data class GroupExt(
    val ext: String
)
