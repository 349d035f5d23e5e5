/*
 * Data holder wrapping one user_info string for group-related code.
 */
package com.fenmelix.sdk.core.bean.group

data class UserInfo(var user_info:String)
