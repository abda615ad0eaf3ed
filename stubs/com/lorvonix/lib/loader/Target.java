// Stand-in for the maker's image library class com.lorvonix.lib.loader.Target: receives the loaded
// image for a view. By default an ImageView shows it; subclasses put it elsewhere.
package com.lorvonix.lib.loader;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

public class Target<R> {
    protected final View view;

    public Target(View view) {
        this.view = view;
    }

    public View getView() {
        return view;
    }

    public void onBitmapLoaded(R resource) {
        if (view instanceof ImageView) {
            if (resource instanceof Drawable) {
                ((ImageView) view).setImageDrawable((Drawable) resource);
            } else if (resource instanceof Bitmap) {
                ((ImageView) view).setImageBitmap((Bitmap) resource);
            }
        }
    }

    public void onBitmapFailed(Drawable errorDrawable, Throwable throwable) {
        if (view instanceof ImageView && errorDrawable != null) {
            ((ImageView) view).setImageDrawable(errorDrawable);
        }
    }
}
