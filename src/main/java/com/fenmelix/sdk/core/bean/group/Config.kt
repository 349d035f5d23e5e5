/*
 * Holds per-group settings keyed by group_id; is_disturb and is_top are Ints that default to 0.
 */
package com.fenmelix.sdk.core.bean.group

data class Config(val group_id: String, var is_disturb: Int = 0, var is_top: Int = 0)
