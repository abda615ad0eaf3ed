/*
 * Stand-in for the host's router library: the Intent that a router found, or the URI that it
 * redirects to.
 */
package com.lorvonix.lib.xavier;

import android.content.Intent;
import android.net.Uri;

public class RouterResponse {
    public Intent intent;
    private Uri redirect;

    public void setRedirect(Uri redirect) {
        this.redirect = redirect;
    }

    public Uri getRedirect() {
        return redirect;
    }
}
