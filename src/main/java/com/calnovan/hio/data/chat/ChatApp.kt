/*
 * Pairs an Int id and an Int icon with a name.
 */
package com.calnovan.hio.data.chat

data class ChatApp(val id: Int, val icon: Int, val name: String) {

    /**
     * Five distinct integer codes, numbered 1 through 5.
     */
    companion object {
        const val ALBUM = 1
        const val TAKE_PICTURE = 2
        const val POSITION = 3
        const val FILE = 4
        const val MEETING = 5
    }
}
