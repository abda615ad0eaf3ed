/*
 * Parses an HTML string into styled text using HtmlSizeLable as the tag handler and falls back to
 * RichTextUtil.rich if parsing throws. Null or empty input is returned unchanged.
 */
package com.lorvonix.biz.cargo.impl.util;

import android.text.Html;
import android.text.TextUtils;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.cargomatch.common.driver.cargo.ui.HtmlSizeLable;
import com.lorvonix.lib.commonbusiness.merge.ui.remoteui.render.RichTextUtil;

public class FontSizeRichTextUtil {

    public static CharSequence rich(String input) {
        AppMethodBeat.i(230195);
        try {
            CharSequence result = input;
            if (!TextUtils.isEmpty(input)) {
                // No image getter is passed, so image tags are not loaded.
                result = Html.fromHtml(input, (Html.ImageGetter) null, new HtmlSizeLable());
            }

            AppMethodBeat.o(230195);
            return result;
        } catch (Exception e) {
            e.printStackTrace();
            // The fallback receives the raw input, not a partly parsed result.
            CharSequence fallback = RichTextUtil.rich(input);
            AppMethodBeat.o(230195);
            return fallback;
        }
    }
}
