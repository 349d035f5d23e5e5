/*
 * Holds a move request naming a file id, a moveFileId, an optional tendId and an optional array of
 * path ids, keyed for Gson. Because fullPathId is an array, equals and hashCode are overridden so
 * instances with equal array contents compare equal and hash alike.
 */
package com.calnovan.hio.data.disk

import com.google.gson.annotations.SerializedName
import java.util.Arrays

data class CompanyMoveDTO(
    @SerializedName("fileId")
    val fileId: String,
    @SerializedName("moveFileId")
    val moveFileId: String,
    @SerializedName("tendId")
    val tendId: String? = null,
    @SerializedName("fullPathId")
    val fullPathId: Array<String>? = null
) {
    // Arrays are compared by content rather than by reference.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as CompanyMoveDTO

        if (fileId != other.fileId) return false
        if (moveFileId != other.moveFileId) return false
        if (tendId != other.tendId) return false
        // Arrays.equals counts two null arrays as equal, but a null array and a non-null one as
        // unequal.
        if (!Arrays.equals(fullPathId, other.fullPathId)) return false

        return true
    }

    override fun hashCode(): Int {
        // Mixes the fields with the multiplier 31 in the same order equals checks them; a null
        // field adds 0.
        var result = fileId.hashCode()
        result = 31 * result + moveFileId.hashCode()
        result = 31 * result + (tendId?.hashCode() ?: 0)
        // Hashes the array by its elements, so it matches the content-based comparison in equals.
        result = 31 * result + (fullPathId?.let { Arrays.hashCode(it) } ?: 0)
        return result
    }
}
