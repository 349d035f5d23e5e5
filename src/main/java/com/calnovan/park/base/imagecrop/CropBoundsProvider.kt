package com.calnovan.park.base.imagecrop

import android.graphics.Rect

import com.albinmathew.photocrop.cropoverlay.a.a_2
import com.albinmathew.photocrop.photoview.f_2

object CropBoundsProvider : f_2.c_2 {

    override fun getImageBounds(): Rect {
        // Each edge value is truncated toward zero by toInt, not rounded.
        return Rect(
                a_2.LEFT.a().toInt(),
                a_2.TOP.a().toInt(),
                a_2.RIGHT.a().toInt(),
                a_2.BOTTOM.a().toInt()
        )
    }

}
