package com.calnovan.hio.data.local

import org.json.JSONArray

/**
 * The @mentions of the group message being written: the ids picked in the input bar, and the
 * groups whose unread messages mention the current user.
 */
object AtMessageHelper {

    /** Text of a mention of every member; only the group owner's is sent as "ALL". */
    const val AT_ALL = "@所有人"

    private val toAtUserList = ArrayList<String>()

    fun addAtUser(mId: String) {
        if (!toAtUserList.contains(mId)) {
            toAtUserList.add(mId)
        }
    }

    fun cleanToAtUserList() {
        toAtUserList.clear()
    }

    /** The picked ids whose "@name" is still in the text; the name falls back to the id. */
    fun getAtMessageUsernames(content: String): List<String> {
        return toAtUserList.filter { mId ->
            val name = RLMUserHelper.getInstance().getUserByIM(mId, false).name ?: mId
            content.contains("@$name")
        }
    }

    fun containsAtUsername(content: String): Boolean =
            containsAtAll(content) || getAtMessageUsernames(content).isNotEmpty()

    fun containsAtAll(content: String): Boolean = content.contains(AT_ALL)

    /** ["id1","id2"], the form of the em_at_list attribute. */
    fun atListToJsonArray(atList: List<String>): JSONArray {
        val array = JSONArray()
        atList.forEach { array.put(it) }
        return array
    }

    fun removeAtMeGroup(groupId: String) {
        val groups = AtMessagePreferenceHelper.atMeGroups
        if (groups.contains(groupId)) {
            AtMessagePreferenceHelper.atMeGroups = groups - groupId
        }
    }
}
