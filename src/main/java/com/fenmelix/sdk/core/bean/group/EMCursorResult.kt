/*
 * Pairs a list of results of any type T with a nullable, mutable cursor string.
 */
package com.fenmelix.sdk.core.bean.group

data class EMCursorResult<T>(
    /**
     * 游标
     * 游标值会在查询时返回
     */
    var cursor: String?,
    /**
     * 查询结果
     */
    val results: List<T>
)
