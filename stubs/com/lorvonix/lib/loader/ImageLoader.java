// Stand-in for the maker's image library class com.lorvonix.lib.loader.ImageLoader: the entry point of
// an image request, which Glide (served) loads.
package com.lorvonix.lib.loader;

import android.content.Context;

import androidx.fragment.app.Fragment;

public final class ImageLoader {
    private ImageLoader() {
    }

    public static ImageRequest with(Context context) {
        return new ImageRequest(context);
    }

    public static ImageRequest with(Fragment fragment) {
        return new ImageRequest(fragment.getContext());
    }
}
