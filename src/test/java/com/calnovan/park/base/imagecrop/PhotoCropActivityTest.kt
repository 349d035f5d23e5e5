package com.calnovan.park.base.imagecrop

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.net.Uri
import android.os.Looper
import android.widget.TextView
import com.calnovan.park.base.R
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

/** The crop screen takes a picture from the album and answers with the part of it under the square crop window. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PhotoCropActivityTest {

    private fun start(action: String) = Robolectric.buildActivity(PhotoCropActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), PhotoCropActivity::class.java).putExtra("ACTION", action)).setup()

    @Test
    fun albumPictureIsCroppedToTheSquareWindow() {
        val picture = File(RuntimeEnvironment.getApplication().cacheDir, "album.png")
        val source = Bitmap.createBitmap(1200, 900, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) }
        picture.outputStream().use { source.compress(Bitmap.CompressFormat.PNG, 100, it) }

        val controller = start(PhotoCropExtras.fromAlbum())
        val crop = controller.get()
        val pick = shadowOf(crop).nextStartedActivityForResult
        assertEquals(Intent.ACTION_PICK, pick.intent.action)
        shadowOf(crop).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picture)))
        // the crop window's margin is set once the picture is in, then the screen is laid out
        shadowOf(Looper.getMainLooper()).idle()
        Host.layout(crop)
        crop.findViewById<TextView>(R.id.cropSave).performClick()

        assertEquals(shadowOf(crop).resultIntent?.getStringExtra(PhotoCropActivity.getErrorMessageKey()), Activity.RESULT_OK, shadowOf(crop).resultCode)
        val path = shadowOf(crop).resultIntent.getStringExtra(PhotoCropExtras.getCropPathKey())
        val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        File(path).inputStream().use { BitmapFactory.decodeStream(it, null, bounds) }
        assertTrue("${bounds.outWidth}x${bounds.outHeight}", bounds.outWidth in 2 until 1200)
        assertEquals(bounds.outWidth, bounds.outHeight)
        assertTrue(crop.isFinishing)
    }

    @Test
    fun anUnknownSourceOrAnUnreadablePictureAnswersWithTheError() {
        val unknown = start("video").get()
        assertEquals(Activity.RESULT_FIRST_USER, shadowOf(unknown).resultCode)
        assertEquals(unknown.getString(R.string.crop_error_action),
                shadowOf(unknown).resultIntent.getStringExtra(PhotoCropActivity.getErrorMessageKey()))

        val album = start(PhotoCropExtras.fromAlbum()).get()
        val notAPicture = File(RuntimeEnvironment.getApplication().cacheDir, "notes.txt").apply { writeText("no picture") }
        shadowOf(album).receiveResult(shadowOf(album).nextStartedActivityForResult.intent, Activity.RESULT_OK,
                Intent().setData(Uri.fromFile(notAPicture)))
        assertEquals(Activity.RESULT_FIRST_USER, shadowOf(album).resultCode)
        assertEquals(album.getString(R.string.crop_error_load),
                shadowOf(album).resultIntent.getStringExtra(PhotoCropActivity.getErrorMessageKey()))
    }
}
