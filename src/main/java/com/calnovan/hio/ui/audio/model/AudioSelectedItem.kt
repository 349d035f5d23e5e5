/*
 * Holds a selected user's id, gender, avatar and name, all optional.
 */
package com.calnovan.hio.ui.audio.model

data class AudioSelectedItem constructor(
    var uid: String? = null,
    var gender: Int? = null,
    var avatarUrl: String? = null,
    var name: String? = null
)
