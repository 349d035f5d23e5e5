package com.calnovan.park.base.imagecrop

import android.graphics.Rect

import com.albinmathew.photocrop.cropoverlay.edge.Edge as a_2
import com.albinmathew.photocrop.photoview.PhotoViewAttacher as f_2

object CropBoundsProvider : f_2.IGetImageBounds {

    override fun getImageBounds(): Rect {
        // Each edge value is truncated toward zero by toInt, not rounded.
        return Rect(
                a_2.LEFT.getCoordinate().toInt(),
                a_2.TOP.getCoordinate().toInt(),
                a_2.RIGHT.getCoordinate().toInt(),
                a_2.BOTTOM.getCoordinate().toInt()
        )
    }

}
