/*
 * Encodes a string as a QR code with ZXing and renders it into an ARGB_8888 bitmap of the
 * requested size, black modules on white. Returns null for blank input or when ZXing throws
 * WriterException.
 */
package com.lorvonix.biz.cargo.impl.util;

import android.graphics.Bitmap;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.solnorix.utils.base.StringUtil;

import java.util.Hashtable;

public class CreateQRImageUtil {

    public static Bitmap createQRImg(String data, int width, int height) {
        AppMethodBeat.i(230183);
        try {
            if (StringUtil.isBlank(data))
            {
                AppMethodBeat.o(230183);
                return null;

            }

            Hashtable<EncodeHintType, String> hints = new Hashtable<>();
            // UTF-8 is set so text outside ASCII is encoded as UTF-8 bytes.
            hints.put(EncodeHintType.CHARACTER_SET, "utf-8");

            QRCodeWriter writer = new QRCodeWriter();
            BitMatrix matrix;
            matrix = writer.encode(data, BarcodeFormat.QR_CODE, width, height, hints);
            // Pixels are row-major: with width 200, cell (w=5, h=3) lands at index 3*200+5 = 605.
            int[] pixels = new int[width * height];
            // The loops read only the requested width by height cells of the matrix.
            for (int h = 0; h < height; h++) {
                for (int w = 0; w < width; w++) {
                    // Set modules become opaque black, all others opaque white.
                    if (matrix.get(w, h)) {
                        pixels[h * width + w] = 0xff00_0000;
                    } else {
                        pixels[h * width + w] = 0xffff_ffff;
                    }
                }
            }
            Bitmap bitmap = Bitmap.createBitmap(width, height,
                    Bitmap.Config.ARGB_8888);
            // A stride equal to width matches the row-major layout of pixels.
            bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
            AppMethodBeat.o(230183);
            return bitmap;
        } catch (WriterException e) {
            // Only WriterException is caught here; other runtime exceptions reach the caller.
            e.printStackTrace();
        }
        AppMethodBeat.o(230183);
        return null;
    }
}
