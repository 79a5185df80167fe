/*
 * Shadows only the four-argument setBitmap. The full image lands in the static bitmap field, which
 * tests read and clear themselves, and the crop hint, backup flag and target flags are ignored.
 */
package com.fennolor.childrensherwaniphotosuit;

import android.app.WallpaperManager;
import android.graphics.Bitmap;
import android.graphics.Rect;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The host's part: Robolectric 4.18.1's own WallpaperManager shadow fails on SDK 35, so this one
 * keeps the bitmap that the app sets.
 */
@Implements(WallpaperManager.class)
public class ShadowWallpaperManager {

    static Bitmap bitmap;

    @Implementation
    protected int setBitmap(Bitmap fullImage, Rect visibleCropHint, boolean allowBackup, int which) {
        bitmap = fullImage;
        return 1;
    }
}
