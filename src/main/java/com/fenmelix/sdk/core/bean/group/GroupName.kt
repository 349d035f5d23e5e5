/*
 * Wraps a group name in one mutable string field, compared by value.
 */
package com.fenmelix.sdk.core.bean.group

data class GroupName(var name: String)
