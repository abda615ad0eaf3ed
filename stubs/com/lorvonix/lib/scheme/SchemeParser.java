/*
 * Stand-in for the host's scheme library: a parser turns a scheme URI into the Intent of a screen.
 */
package com.lorvonix.lib.scheme;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public interface SchemeParser {
    Intent parse(Context context, Uri uri);
}
