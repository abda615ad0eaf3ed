/*
 * Stand-in for the host's URI factory: builds the scheme URIs of the app's pages. Pages that this
 * plug-in serves point at its own modules (cargomatch, pretransaction, trade) with the query names
 * that their parsers read; the others point at the host's modules (view, im).
 */
package com.lorvonix.biz.scheme;

import android.net.Uri;
import android.text.TextUtils;

public final class UriFactory {
    private static final String SCHEME = "ymm";

    private UriFactory() {
    }

    private static Uri.Builder page(String module, String path) {
        return new Uri.Builder().scheme(SCHEME).authority(module).path(path);
    }

    private static Uri withReferPage(Uri.Builder builder, String referPage) {
        if (!TextUtils.isEmpty(referPage)) {
            builder.appendQueryParameter("referPage", referPage);
        }
        return builder.build();
    }

    /** The host's web page that shows url. */
    public static Uri web(String url, String referPage) {
        return withReferPage(page("view", "web").appendQueryParameter("url", url), referPage);
    }

    public static Uri subscribed() {
        return page("view", "subscribed").build();
    }

    public static Uri cargo(long cargoId) {
        return page("pretransaction", "cargo").appendQueryParameter("id", String.valueOf(cargoId)).build();
    }

    public static Uri cargoes(int start, int end) {
        return page("cargomatch", "cargoes").appendQueryParameter("start", String.valueOf(start))
                .appendQueryParameter("end", String.valueOf(end)).build();
    }

    public static Uri consignor(long userId) {
        return consignor(userId, null);
    }

    public static Uri consignor(long userId, String referPage) {
        return withReferPage(page("cargomatch", "consignor").appendQueryParameter("id", String.valueOf(userId)), referPage);
    }

    public static Uri driver(long userId) {
        return driver(userId, null);
    }

    public static Uri driver(long userId, String referPage) {
        return withReferPage(page("cargomatch", "driver").appendQueryParameter("id", String.valueOf(userId)), referPage);
    }

    public static Uri order(String orderId) {
        return page("trade", "order").appendQueryParameter("id", orderId).build();
    }

    public static Uri orders(int status) {
        return page("trade", "orders").appendQueryParameter("status", String.valueOf(status)).build();
    }

    public static Uri chat(long userId) {
        return page("im", "chat").appendQueryParameter("user_id", String.valueOf(userId)).build();
    }

    public static Uri cargoChat(long userId, long messageId, String entrance) {
        return page("im", "chat").appendQueryParameter("user_id", String.valueOf(userId))
                .appendQueryParameter("message_id", String.valueOf(messageId)).appendQueryParameter("entrance", entrance).build();
    }

    /** The chat of an order's message; the two flags forbid sending and replying. */
    public static Uri cargoChat(long userId, long messageId, String entrance, boolean forbidChat, boolean forbidReply) {
        return cargoChat(userId, messageId, entrance).buildUpon()
                .appendQueryParameter("forbid_chat", String.valueOf(forbidChat))
                .appendQueryParameter("forbid_reply", String.valueOf(forbidReply)).build();
    }

    public static Uri inbox() {
        return page("im", "inbox").build();
    }
}
