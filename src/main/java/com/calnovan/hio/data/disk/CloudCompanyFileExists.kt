package com.calnovan.hio.data.disk

import com.google.gson.annotations.SerializedName

/**
 * fileExist defaults to true, so a payload missing that field reads as an existing file.
 */
data class CloudCompanyFileExists(
    @SerializedName("fileExist")
    val fileExist: Boolean = true,

    @SerializedName("authorizeButtonDto")
    val authorizeButtonDto: AuthorizeButtonDTO? = null,
) {
    /** The check result for an item already listed: it exists, with the item's own rights. */
    constructor(item: RootPageList) : this(true, item.authorizeButtonDto)
}
