// Stand-in for the maker's image library class com.lorvonix.lib.loader.ImageLoader: the entry point of
// an image request, which Glide (served) loads.
package com.lorvonix.lib.loader;

import android.content.Context;

public final class ImageLoader {
    private ImageLoader() {
    }

    public static ImageRequest with(Context context) {
        return new ImageRequest(context);
    }
}
