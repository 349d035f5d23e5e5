/*
 * Wraps the new_owner string in one mutable field, compared by value.
 */
package com.fenmelix.sdk.core.bean.group

data class GroupOwner(var new_owner: String)
