/*
 * Stand-in for the host app's account library: the sign-in pages.
 */
package com.lorvonix.lib.account;

import android.content.Context;
import android.content.Intent;

public interface AccountPageService {
    Intent loginIntent(Context context);

    /** The sign-in page, which goes on to redirectUri once the user has signed in. */
    Intent loginIntent(Context context, String redirectUri);

    Intent registerIntent(Context context);
}
