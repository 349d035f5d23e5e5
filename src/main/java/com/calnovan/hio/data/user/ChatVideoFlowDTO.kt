/*
 * Request body holding a single required imid string under the same key.
 */
package com.calnovan.hio.data.user

import com.google.gson.annotations.SerializedName

data class ChatVideoFlowDTO(
    @SerializedName("imid")
    val imid :String
)
