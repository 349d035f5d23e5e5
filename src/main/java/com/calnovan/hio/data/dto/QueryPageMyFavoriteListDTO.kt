/*
 * Paging request with no SerializedName, so JSON keys come from the property names.
 */
package com.calnovan.hio.data.dto

data class QueryPageMyFavoriteListDTO(val pageNum: Int, val pageCount: Int)
