// Stand-in for PhotoCrop's PhotoViewAttacher: only its IGetImageBounds contract (the crop bounds) is used.
package com.albinmathew.photocrop.photoview;

import android.graphics.Rect;

public final class PhotoViewAttacher {

    private PhotoViewAttacher() {
    }

    public interface IGetImageBounds {
        Rect getImageBounds();
    }
}
