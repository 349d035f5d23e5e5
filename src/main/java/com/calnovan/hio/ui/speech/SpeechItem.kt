package com.calnovan.hio.ui.speech

/**
 * One row of the voice assistant: a bubble (title is its text), a contact or one of a contact's
 * numbers. For a contact, content is the user id, telNumber the mobile, targetTopicId the office
 * number, subTitle the job and path the department; index is the number the user can speak to
 * pick the row. For a number row, isTeam tells the mobile (true) from the office number. Missing
 * ids, numbers and names are kept as empty strings.
 */
class SpeechItem(type: Int,
                 content: String?,
                 telNumber: String?,
                 targetTopicId: String?,
                 title: String?,
                 subTitle: String?,
                 isTeam: Boolean,
                 path: String? = null,
                 url: String? = null,
                 var gender: Int? = null,
                 var index: Int = 0) {

    var itemType: Int = type
    var userId: String = content ?: ""
    var phoneNumber: String = telNumber ?: ""
    var officeNumber: String = targetTopicId ?: ""
    var name: String = title ?: ""
    var job: String? = subTitle
    var isPhone: Boolean = isTeam
    var department: String? = path
    var avatarUrl: String? = url
}
