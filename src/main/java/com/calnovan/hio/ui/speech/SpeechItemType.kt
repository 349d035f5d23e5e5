package com.calnovan.hio.ui.speech

/**
 * Row kinds of the voice assistant's conversation.
 */
enum class SpeechItemType(val code: Int) {
    /** A bubble with what the user said. */
    RIGHT_USER(1),
    /** A bubble with the assistant's answer. */
    LEFT_USER(2),
    /** A contact found for the spoken name. */
    USER(3),
    /** One of a contact's numbers to choose from. */
    PHONE(4)
}
