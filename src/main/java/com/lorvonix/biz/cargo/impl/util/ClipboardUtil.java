/*
 * Reads the first clipboard item as text. Returns null when there is no clipboard service, no
 * clip, no items or no text, and also when any exception occurs.
 */
package com.lorvonix.biz.cargo.impl.util;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import com.solnorix.utils.base.thirdparty.Preconditions;

public class ClipboardUtil {

    public static CharSequence getClipboardText(Context context) {

        try {
            // A null context throws here and is caught below, so callers get null instead of an
            // exception.
            Preconditions.checkNotNull(context, "context must be not null.");
            ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            if (cmb == null) {
                return null;
            }

            ClipData clipData = cmb.getPrimaryClip();
            if (clipData == null) {
                return null;
            }

            if (clipData.getItemCount() <= 0) {
                return null;
            }

            ClipData.Item item = clipData.getItemAt(0);
            if (item == null) {
                return null;
            }

            // coerceToText turns non-text items such as URIs or intents into a text form instead
            // of returning null for them.
            CharSequence text = item.coerceToText(context);
            if (null == text) {
                return null;
            }

            return text;

        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

}
