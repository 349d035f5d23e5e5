/*
 * Wraps the max_user_num integer in one mutable field, compared by value.
 */
package com.fenmelix.sdk.core.bean.group

data class GroupNum(var max_user_num: Int)
