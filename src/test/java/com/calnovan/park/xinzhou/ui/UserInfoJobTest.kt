package com.calnovan.park.xinzhou.ui

import android.content.Intent
import android.widget.EditText
import com.calnovan.park.xinzhou.ParkTestUser
import com.calnovan.park.xinzhou.ParkTestUser.Companion.settleUntil
import com.calnovan.park.xinzhou.R
import com.calnovan.park.xinzhou.widget.ItemInfo
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Mine -> profile: the server's profile shown, a nick name edited and saved there. */
@RunWith(RobolectricTestRunner::class)
class UserInfoJobTest {

    private fun edit(type: String, value: String?): InfoEditActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), InfoEditActivity::class.java)
                .putExtra("INFO_EDIT_ACTIVITY_TYPE", type).putExtra("INFO_EDIT_ACTIVITY_VALUE", value)
        return Robolectric.buildActivity(InfoEditActivity::class.java, intent).setup().get()
    }

    @Test
    fun editedNickNameIsSavedAndShown() {
        val user = ParkTestUser.login()
        user.park("v1/user/modifyPersonalInfo", "{\"name\":\"王五\",\"position\":\"工程师\"}")
        val profile = Robolectric.buildActivity(UserInfoActivity::class.java).setup().get()
        val name = profile.findViewById<ItemInfo>(R.id.itemName)
        settleUntil { name.getInfoText() == "王五" }
        assertEquals("王五", name.getInfoText())
        assertEquals("工程师", profile.findViewById<ItemInfo>(R.id.itemProfession).getInfoText())
        assertEquals(profile.getString(R.string.mine_user_info_input_nick_name),
                profile.findViewById<ItemInfo>(R.id.itemNickName).getInfoText())

        val editor = edit("INFO_EDIT_NICK_NAME", null)
        editor.findViewById<EditText>(R.id.etInput).setText(" 小王 ")
        editor.onSaveClick()
        settleUntil { editor.isFinishing }
        assertTrue(editor.isFinishing)
        assertEquals("小王", user.park("v1/user/getPersonalInfo").get("nickName").asString)
    }

    @Test
    fun emptyOrUnchangedValuesSendNothing() {
        val user = ParkTestUser.login()
        val blank = edit("INFO_EDIT_NAME", null)
        blank.findViewById<EditText>(R.id.etInput).setText("  ")
        blank.onSaveClick()
        assertFalse(blank.isFinishing)
        val same = edit("INFO_EDIT_PROFESSIONAL", "工程师")
        same.onSaveClick()
        assertTrue(same.isFinishing)
        val info = user.park("v1/user/getPersonalInfo")
        assertTrue(info.get("position").isJsonNull)
    }
}
