/*
 * Stand-in for the host's router library: the context and URI that are being routed.
 */
package com.lorvonix.lib.xavier;

import android.content.Context;
import android.net.Uri;

import java.util.List;

public class RouterRequest {
    public final Context context;
    public final Uri uri;

    public RouterRequest(Context context, Uri uri) {
        this.context = context;
        this.uri = uri;
    }

    public String getHost() {
        return uri.getHost();
    }

    /** The index-th segment of the URI's path, or null when the path is shorter. */
    public String getPathSegment(int index) {
        List<String> segments = uri.getPathSegments();
        return index < segments.size() ? segments.get(index) : null;
    }
}
