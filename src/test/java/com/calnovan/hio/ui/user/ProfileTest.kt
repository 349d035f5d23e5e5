package com.calnovan.hio.ui.user

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.support.v4.app.DialogFragment
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.alibaba.android.arouter.launcher.ARouter
import com.calnovan.hio.R
import com.calnovan.hio.common.utils.DateUtils
import com.calnovan.hio.widget.ItemInfo
import com.calnovan.park.base.imagecrop.PhotoCropActivity
import com.calnovan.testsupport.Host
import com.google.gson.JsonObject
import com.google.zxing.BinaryBitmap
import com.google.zxing.DecodeHintType
import com.google.zxing.MultiFormatReader
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.io.FileOutputStream
import java.util.Date

/** My profile: each row of the profile screen through its dialog or screen, saved on the stand-in and shown. */
@RunWith(RobolectricTestRunner::class)
class ProfileTest {
    private val app = RuntimeEnvironment.getApplication()

    /** The profile screen as its route opens it, once the profile is shown. */
    private fun profile(): InfoActivity {
        ARouter.getInstance().build("/hio/userInfo").navigation(app)
        var intent: Intent? = null
        StandIn.await("the profile screen starts") { shadowOf(app).nextStartedActivity?.also { intent = it } != null }
        val screen = Robolectric.buildActivity(InfoActivity::class.java, intent).setup().get()
        StandIn.await("the profile is shown") { row(screen, R.id.mInfoMobile).isNotEmpty() }
        return screen
    }

    private fun row(screen: Activity, id: Int) = screen.findViewById<ItemInfo>(id).getInfoText()

    private fun me(token: String): JsonObject = StandIn.platform("platform/userInfo/getUserInfo", token,
            "mobile" to com.calnovan.park.base.utils.AccountHelper.getMobile()).getAsJsonObject("result")

    private fun dialogView(screen: InfoActivity, tag: String): View {
        StandIn.await("the $tag dialog shows") { screen.supportFragmentManager.findFragmentByTag(tag)?.view != null }
        return screen.supportFragmentManager.findFragmentByTag(tag)!!.view!!
    }

    @Test
    fun genderIsSavedAndShown() {
        val token = StandIn.logInNewUser()
        val screen = profile()
        screen.findViewById<View>(R.id.mInfoGender).performClick()
        dialogView(screen, "choose_gender").findViewById<View>(R.id.mDialogMaleView).performClick()
        StandIn.await("the gender is shown") { row(screen, R.id.mInfoGender) == screen.getString(R.string.app_male) }
        assertEquals(1, me(token)["sex"].asInt)
    }

    @Test
    fun birthdayPickedIsSavedAndShown() {
        val token = StandIn.logInNewUser()
        val screen = profile()
        screen.findViewById<View>(R.id.mitemBirthday).performClick()
        // the picker opens on today, the latest day it allows; its "确定" confirms
        val picker = ShadowDialog.getLatestDialog() as Dialog
        fun find(view: View): TextView? = when {
            view is TextView && view.text.toString() == "确定" -> view
            view is ViewGroup -> (0 until view.childCount).asSequence().mapNotNull { find(view.getChildAt(it)) }.firstOrNull()
            else -> null
        }
        find(picker.window!!.decorView)!!.performClick()
        val today = DateUtils.formatDate(Date())
        StandIn.await("the birthday is saved") { me(token)["birthday"].let { !it.isJsonNull && it.asString == today } }
        assertEquals(today, row(screen, R.id.mitemBirthday))
    }

    @Test
    fun regionPickedIsSavedAndShown() {
        val token = StandIn.logInNewUser()
        val screen = profile()
        screen.findViewById<View>(R.id.mitemCity).performClick()
        val tag = screen.getString(R.string.contacts_select_owner_province)
        val dialog = dialogView(screen, tag)
        Host.layout((screen.supportFragmentManager.findFragmentByTag(tag) as DialogFragment).dialog!!.window!!.decorView)
        val list = dialog.findViewById<RecyclerView>(R.id.dialogRecyclerView)
        val row = (0 until list.childCount).map { list.getChildAt(it) }
                .first { it.findViewById<TextView>(R.id.tvItemContent).text == "浙江省" }
        row.performClick()
        dialog.findViewById<View>(R.id.tvComfirm).performClick()
        StandIn.await("the region is saved") { me(token)["address"].let { !it.isJsonNull && it.asString == "浙江省" } }
        assertEquals("浙江省", row(screen, R.id.mitemCity))
    }

    @Test
    fun avatarPickedAndCroppedIsUploaded() {
        val token = StandIn.logInNewUser()
        val screen = profile()
        screen.findViewById<View>(R.id.mInfoAvatarLayout).performClick()
        dialogView(screen, "choose_picture").findViewById<View>(R.id.mDialogAlbum).performClick()
        val asked = shadowOf(screen).nextStartedActivityForResult
        assertEquals(PhotoCropActivity::class.java.name, asked.intent.component!!.className)

        // the crop screen asks the album for a picture, which hands back a photo on the device
        val photo = File(app.cacheDir, "photo.png")
        FileOutputStream(photo).use {
            Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) }
                    .compress(Bitmap.CompressFormat.PNG, 100, it)
        }
        val crop = Robolectric.buildActivity(PhotoCropActivity::class.java, asked.intent).setup().get()
        val album = shadowOf(crop).nextStartedActivityForResult
        shadowOf(crop).receiveResult(album.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(photo)))
        Host.layout(crop)
        shadowOf(crop.mainLooper).idle()
        Host.layout(crop)
        crop.findViewById<View>(R.id.cropSave).performClick()
        assertEquals(Activity.RESULT_OK, shadowOf(crop).resultCode)
        shadowOf(screen).receiveResult(asked.intent, shadowOf(crop).resultCode, shadowOf(crop).resultIntent)

        StandIn.await("the avatar is saved") { me(token)["resourceImgUrl"].let { !it.isJsonNull } }
        val url = me(token)["resourceImgUrl"].asString
        val uploaded = okhttp3.OkHttpClient().newCall(okhttp3.Request.Builder().url(url).build()).execute()
        assertEquals(200, uploaded.code())
        assert(uploaded.body()!!.bytes().isNotEmpty())
    }

    @Test
    fun myCodeShowsTheCodeOfMyCard() {
        val token = StandIn.logInNewUser()
        StandIn.platform("platform/userInfo/updUserInfo", token, "name" to "Lan")
        val screen = profile()
        screen.findViewById<View>(R.id.mInfoMaxCardLayout).performClick()
        val intent = shadowOf(screen).nextStartedActivity
        val code = Robolectric.buildActivity(MyCodeActivity::class.java, intent).setup().get()
        assertEquals("Lan", code.findViewById<TextView>(R.id.mCodeName).text.toString())
        val image = code.findViewById<ImageView>(R.id.mCodeImage)
        StandIn.await("the code is drawn") { image.drawable is BitmapDrawable }
        val bitmap = (image.drawable as BitmapDrawable).bitmap
        val pixels = IntArray(bitmap.width * bitmap.height)
        bitmap.getPixels(pixels, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height)
        // the code alone is read whole (the finder search misses about one in fifty clean codes)
        val read = MultiFormatReader().decode(BinaryBitmap(HybridBinarizer(RGBLuminanceSource(bitmap.width, bitmap.height, pixels))),
                mapOf(DecodeHintType.PURE_BARCODE to true))
        assertTrue(read.text, read.text.contains("/platform/s?f=" + me(token)["sid"].asString + "&a=10001&k="))
    }

    /** The QR code in the picture's area of the view, read whole. */
    private fun readCode(picture: Bitmap, area: View): String {
        val code = Bitmap.createBitmap(picture, area.left, area.top, area.width, area.height)
        val pixels = IntArray(code.width * code.height)
        code.getPixels(pixels, 0, code.width, 0, 0, code.width, code.height)
        return MultiFormatReader().decode(BinaryBitmap(HybridBinarizer(RGBLuminanceSource(code.width, code.height, pixels))),
                mapOf(DecodeHintType.PURE_BARCODE to true)).text
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun myCodeSavedIsAPictureOfTheCardWithTheCode() {
        val token = StandIn.logInNewUser()
        val screen = profile()
        screen.findViewById<View>(R.id.mInfoMaxCardLayout).performClick()
        val code = Robolectric.buildActivity(MyCodeActivity::class.java, shadowOf(screen).nextStartedActivity).setup().get()
        StandIn.await("the code is drawn") { code.findViewById<ImageView>(R.id.mCodeImage).drawable is BitmapDrawable }
        Host.layout(code)
        code.findViewById<View>(R.id.mCodeSave).performClick()
        StandIn.await("the save is told") { ShadowToast.getTextOfLatestToast()?.endsWith(".png") == true }
        val saved = BitmapFactory.decodeFile(ShadowToast.getTextOfLatestToast())
        val card = code.findViewById<View>(R.id.mCodeSaveLayout)
        assertEquals(card.width to card.height, saved.width to saved.height)
        val read = readCode(saved, code.findViewById(R.id.mCodeImage))
        assertTrue(read, read.contains("/platform/s?f=" + me(token)["sid"].asString + "&a=10001&k="))
    }

    @Test
    fun myCompanyOpensWithItsDetails() {
        val token = StandIn.logInNewUser()
        val name = "Acme " + com.calnovan.park.base.utils.AccountHelper.getMobile()
        StandIn.platform("platform/tendUser", token, "teamName" to name, "industry" to "互联网", "personnelScale" to "1")
        // the profile as the update queue keeps it after a login
        var synced = false
        com.calnovan.hio.data.repository.UpdateModel().updateMyInfo(true).subscribe({ synced = true }, { throw it })
        StandIn.await("the profile is kept") { synced }
        val screen = profile()
        val companies = screen.findViewById<RecyclerView>(R.id.mInfoRecyclerView)
        StandIn.await("the company is listed") { Host.layout(screen); companies.childCount == 1 }
        companies.getChildAt(0).performClick()
        val intent = shadowOf(screen).nextStartedActivity
        val company = Robolectric.buildActivity(CompanyInfoActivity::class.java, intent).setup().get()
        StandIn.await("the company's details are shown") { Host.layout(company); Host.texts(company.window.decorView).contains(name) }
        assert(Host.texts(company.window.decorView).contains(com.calnovan.park.base.utils.AccountHelper.getMobile()))
    }

    /** Nothing in the first commit opens this screen (the profile only reads its result, request 5): it is started with its extras. */
    @Test
    fun signatureIsSaved() {
        val token = StandIn.logInNewUser()
        val screen = Robolectric.buildActivity(SignatureEditActivity::class.java, Intent(app, SignatureEditActivity::class.java)
                .putExtra("title", "签名").putExtra("content", "old words")).setup().get()
        val text = screen.findViewById<android.widget.EditText>(R.id.mModifySignatureText)
        assertEquals("old words", text.text.toString())
        text.setText("  Walk every day ")
        screen.findViewById<View>(R.id.mTitleBar).findViewById<View>(R.id.mActionMenuText).performClick()
        StandIn.await("the screen closes") { screen.isFinishing }
        assertEquals("Walk every day", me(token)["signature"].asString)
        assertEquals("Walk every day", shadowOf(screen).resultIntent.getStringExtra("content"))
    }
}
