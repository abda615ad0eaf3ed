// Stand-in for the maker's remote-UI library class
// com.lorvonix.lib.commonbusiness.merge.ui.remoteui.render.RichTextUtil: renders the back end's rich
// text (HTML markup) for a TextView.
package com.lorvonix.lib.commonbusiness.merge.ui.remoteui.render;

import android.text.Html;
import android.text.TextUtils;

public final class RichTextUtil {
    private RichTextUtil() {
    }

    /** The markup rendered; null or empty text is handed back as it is. */
    public static CharSequence rich(String text) {
        if (TextUtils.isEmpty(text)) {
            return text;
        }
        return Html.fromHtml(text.replace("\n", "<br>"), Html.FROM_HTML_MODE_LEGACY);
    }
}
