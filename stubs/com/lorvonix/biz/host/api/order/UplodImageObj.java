/*
 * Stand-in for the host app's host API bean: an uploaded image.
 */
package com.lorvonix.biz.host.api.order;

public class UplodImageObj {
    public final String url;
    public final String smallUrl;

    public UplodImageObj(String url, String smallUrl) {
        this.url = url;
        this.smallUrl = smallUrl;
    }
}
