package com.lorvonix.biz.cargo.impl.util;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.NinePatch;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;

import java.io.InputStream;

/**
 * Turns a downloaded picture into a background: a compiled nine-patch PNG stretches as one,
 * any other picture is drawn as it is.
 */
public class NinePatchTransformer {

    /** null when the stream holds no picture. */
    public static Drawable decodeStream(Resources resources, InputStream inputStream, String srcName) {
        Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
        if (bitmap == null) {
            return null;
        }
        byte[] chunk = bitmap.getNinePatchChunk();
        if (chunk != null && NinePatch.isNinePatchChunk(chunk)) {
            return new NinePatchDrawable(resources, bitmap, chunk, new Rect(), srcName);
        }
        return new BitmapDrawable(resources, bitmap);
    }
}
