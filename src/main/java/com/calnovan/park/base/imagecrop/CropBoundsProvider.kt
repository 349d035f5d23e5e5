/*
 * Reports the crop overlay's current edge coordinates, each truncated toward zero to whole pixels,
 * as the image bounds the photo view attacher asks for through its bounds callback.
 */
package com.calnovan.park.base.imagecrop

import android.graphics.Rect

import com.albinmathew.photocrop.cropoverlay.edge.Edge
import com.albinmathew.photocrop.photoview.PhotoViewAttacher

object CropBoundsProvider : PhotoViewAttacher.IGetImageBounds {

    override fun getImageBounds(): Rect {
        return Rect(
                Edge.LEFT.getCoordinate().toInt(),
                Edge.TOP.getCoordinate().toInt(),
                Edge.RIGHT.getCoordinate().toInt(),
                Edge.BOTTOM.getCoordinate().toInt()
        )
    }

}
