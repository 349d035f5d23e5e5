package com.calnovan.park.xinzhou.ui

import android.view.View
import android.widget.EditText
import com.calnovan.hio.ui.user.InfoActivity
import com.calnovan.hio.ui.user.SingleEditActivity
import com.calnovan.hio.widget.ItemInfo
import com.calnovan.park.base.utils.AccountHelper
import com.calnovan.park.xinzhou.ParkTestUser
import com.calnovan.park.xinzhou.R
import com.calnovan.testsupport.Host
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Mine -> profile (/hio/userInfo): a nick name edited on its editor is saved and shown on the profile. */
@RunWith(RobolectricTestRunner::class)
class UserInfoJobTest {

    private fun profile(): InfoActivity {
        val profile = Robolectric.buildActivity(InfoActivity::class.java).setup().get()
        Host.until("the profile") { profile.findViewById<ItemInfo>(R.id.mInfoMobile).getInfoText() == AccountHelper.getMobile() }
        return profile
    }

    @Test
    fun editedNickNameIsShownOnTheProfile() {
        ParkTestUser.login()
        val profile = profile()
        profile.findViewById<View>(R.id.mInfoNickName).performClick()
        val asked = shadowOf(profile).nextStartedActivityForResult
        val editor = Robolectric.buildActivity(SingleEditActivity::class.java, asked.intent).setup().get()
        editor.findViewById<EditText>(R.id.mSingleEditView).setText(" 小王 ")
        editor.findViewById<View>(R.id.mTitleBar).findViewById<View>(R.id.mActionMenuText).performClick()
        Host.until("the nick name saved") { editor.isFinishing }
        shadowOf(profile).receiveResult(asked.intent, shadowOf(editor).resultCode, shadowOf(editor).resultIntent)

        assertEquals("小王", profile.findViewById<ItemInfo>(R.id.mInfoNickName).getInfoText())
        assertEquals("小王", profile().findViewById<ItemInfo>(R.id.mInfoNickName).getInfoText())
    }
}
