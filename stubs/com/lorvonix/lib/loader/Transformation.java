// Stand-in for the maker's image library interface com.lorvonix.lib.loader.Transformation: a change of
// the loaded bitmap, applied through Glide.
package com.lorvonix.lib.loader;

import android.graphics.Bitmap;

public interface Transformation {
    Bitmap transform(Bitmap source, int outWidth, int outHeight);

    /** Identifies the transformation in Glide's cache keys. */
    default String getId() {
        return getClass().getName();
    }
}
