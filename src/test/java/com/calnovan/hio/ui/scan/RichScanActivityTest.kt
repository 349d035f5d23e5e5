package com.calnovan.hio.ui.scan

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.net.Uri
import android.view.View
import android.widget.Button
import android.widget.TextView
import com.calnovan.hio.R
import com.calnovan.hio.data.net.ResultCallback
import com.calnovan.hio.data.repository.UserModel
import com.calnovan.hio.data.user.MyInfoDTO
import com.calnovan.hio.ui.contacts.BusinessCardActivity
import com.calnovan.hio.ui.home.OaSession
import com.google.zxing.BarcodeFormat
import com.google.zxing.Result
import com.google.zxing.client.result.ResultParser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File

/** The hio scan screen: a picked QR picture is read and its result handled by kind (add friend, PC log in, URL, card, text). */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class RichScanActivityTest {
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun grant() {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE)
    }

    private fun scanner(): RichScanActivity = Robolectric.buildActivity(RichScanActivity::class.java, RichScanActivity.createIntent(app)).setup().get()

    /** The scanner's decoder hands the screen a code with this text. */
    private fun scanned(scan: RichScanActivity, text: String) {
        val code = Result(text, null, null, BarcodeFormat.QR_CODE)
        scan.onScannerCompletion(code, ResultParser.parseResult(code), null)
    }

    @Test
    fun pickedPictureOfAUsersOwnCodeOpensTheirCard() {
        val owner = OaSession.logIn(OaSession.newUser())
        var code: Bitmap? = null
        UserModel().getMyCode(object : ResultCallback<Bitmap>() {
            override fun onSuccess(data: Bitmap) {
                code = data
            }

            override fun onError(code: Int, message: String) {
                throw AssertionError(message)
            }
        })
        OaSession.waitFor { code != null }
        val page = Bitmap.createBitmap(code!!.width + 80, code!!.height + 80, Bitmap.Config.ARGB_8888)
        Canvas(page).apply { drawColor(Color.WHITE); drawBitmap(code!!, 40f, 40f, null) }
        val picture = File(app.cacheDir, "my-code.png")
        picture.outputStream().use { page.compress(Bitmap.CompressFormat.PNG, 100, it) }

        OaSession.logIn(OaSession.newUser())
        val scan = scanner()
        scan.findViewById<TextView>(R.id.mScanCamera).performClick()
        val pick = shadowOf(scan).nextStartedActivityForResult
        shadowOf(scan).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picture)))
        OaSession.waitFor { scan.isFinishing }
        val card = shadowOf(scan).nextStartedActivity
        assertEquals(BusinessCardActivity::class.java.name, card.component!!.className)
        val user = card.getSerializableExtra("user") as MyInfoDTO
        assertEquals(owner.mobile, user.mobile)
        assertEquals(owner.id, user.sid)
    }

    @Test
    fun pcLogInCodeScannedIsConfirmedForTheUser() {
        val me = OaSession.logIn(OaSession.newUser())
        // the PC's log in page gets its code from the platform
        val pc = OaSession.post("platform/scanLoginCode", null)
        val scan = scanner()
        scanned(scan, pc["qrCodeInfo"].asString)
        val ensure = Robolectric.buildActivity(ScanEnsureActivity::class.java, shadowOf(scan).nextStartedActivity).setup().get()
        val confirm = ensure.findViewById<Button>(R.id.loginBt)
        OaSession.waitFor { ensure.findViewById<TextView>(R.id.loginConfirmTv).text.isNotEmpty() && confirm.text.isNotEmpty() }

        confirm.performClick()
        OaSession.waitFor { ensure.isFinishing }
        assertEquals(me.id, OaSession.post("platform/scanLoginState", null, "k" to pc["k"].asString)["uid"].asString)
    }

    @Test
    fun resultsAreHandledByKind() {
        OaSession.logIn(OaSession.newUser())
        // a PC's log in code asks for confirmation
        var scan = scanner()
        scanned(scan, "http://app.example/platform-app/platform/s?f=3&a=10002&k=pc-key")
        var next = shadowOf(scan).nextStartedActivity
        assertEquals(ScanEnsureActivity::class.java.name, next.component!!.className)
        assertEquals("pc-key", next.getStringExtra("key"))
        assertEquals(10002, next.getIntExtra("qrCodeAction", 0))

        // an outside link is shown as a link
        scan = scanner()
        scanned(scan, "https://www.example.org/page")
        next = shadowOf(scan).nextStartedActivity
        assertEquals(ScanResultActivity::class.java.name, next.component!!.className)
        assertEquals("https://www.example.org/page", next.getStringExtra("text"))
        assertTrue(next.getBooleanExtra("is_url", false))

        // a business card without a title lists its numbers, mail and company
        scan = scanner()
        scanned(scan, "BEGIN:VCARD\nVERSION:3.0\nFN:Li Lei\nTEL;TYPE=CELL:13800000000\nEMAIL:li@example.org\nORG:Calnovan\nEND:VCARD")
        next = shadowOf(scan).nextStartedActivity
        assertEquals(BusiNessCardActivity::class.java.name, next.component!!.className)
        assertEquals("Li Lei", next.getStringExtra("names"))
        val items = next.getParcelableArrayListExtra<BusiNessCardInfo>("lists")!!
        assertEquals(listOf("13800000000", "li@example.org", "Calnovan"), items.map { it.cardInfoRight })

        // no code found
        scan = scanner()
        scan.onScannerCompletion(null, null, null)
        assertEquals(app.getString(R.string.scan_not_found_code), org.robolectric.shadows.ShadowToast.getTextOfLatestToast())
        assertFalse(scan.isFinishing)
        assertNull(shadowOf(scan).nextStartedActivity)
    }
}
