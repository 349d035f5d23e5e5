package com.calnovan.park.xinzhou.ui

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.net.Uri
import android.widget.TextView
import com.calnovan.hio.common.utils.QrCodeUtils
import com.calnovan.park.xinzhou.R
import com.calnovan.testsupport.Host
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File

/** A QR code the app draws, picked from the gallery on the scan screen, is read back and shown on the result screen. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ScanActivityTest {

    @Test
    fun pickedQrPictureOpensTheResultScreenWithItsText() {
        val app = RuntimeEnvironment.getApplication()
        Host.resetRouter(app)
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE)
        // the code as the card screens show it: drawn on a white page
        val code = QrCodeUtils.createQrCodeBitmap(app, "名片 card:42")
        val page = Bitmap.createBitmap(code.width + 80, code.height + 80, Bitmap.Config.ARGB_8888)
        Canvas(page).apply { drawColor(Color.WHITE); drawBitmap(code, 40f, 40f, null) }
        val picture = File(app.cacheDir, "qr.png")
        picture.outputStream().use { page.compress(Bitmap.CompressFormat.PNG, 100, it) }

        val scan = Robolectric.buildActivity(ScanActivity::class.java).setup().get()
        scan.findViewById<TextView>(R.id.mScanCamera).performClick()
        val pick = shadowOf(scan).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.action)
        shadowOf(scan).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picture)))

        val result = shadowOf(app).nextStartedActivity
        assertEquals(ScanResultActivity::class.java.name, result.component!!.className)
        assertEquals("名片 card:42", result.getStringExtra("text"))
        assertTrue(scan.isFinishing)
        val shown = Robolectric.buildActivity(ScanResultActivity::class.java, result).setup().get()
        assertEquals("名片 card:42", shown.findViewById<TextView>(R.id.mRichScanResultText).text.toString())
    }
}
