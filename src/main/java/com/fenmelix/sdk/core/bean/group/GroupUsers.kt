/*
 * Holds usernames and user_info as two mutable string lists, compared by value.
 */
package com.fenmelix.sdk.core.bean.group

data class GroupUsers(var usernames: List<String>, var user_info: List<String>)
