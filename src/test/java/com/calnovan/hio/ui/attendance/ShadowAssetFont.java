package com.calnovan.hio.ui.attendance;

import android.content.res.AssetManager;
import android.graphics.Typeface;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowLegacyTypeface;

/** Test shadow: the build packages no assets, so the attendance screens' DIN font (font/din_medium.ttf) is the default one. */
@Implements(Typeface.class)
public class ShadowAssetFont extends ShadowLegacyTypeface {
    @Implementation
    protected static Typeface createFromAsset(AssetManager manager, String path) {
        return Typeface.DEFAULT;
    }
}
