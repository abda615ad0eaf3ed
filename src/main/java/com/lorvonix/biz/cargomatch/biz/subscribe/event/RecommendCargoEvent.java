/*
 * Carries a typed request between subscribe-page components: type holds one of the four TYPE_
 * constants, and the constructor chosen decides whether an int value or a url with a Context
 * travels with it.
 */
package com.lorvonix.biz.cargomatch.biz.subscribe.event;

import android.content.Context;

public class RecommendCargoEvent {

    public static final int TYPE_REFRESH_RECOMMEND_CARDS = 1;
    public static final int TYPE_SET_NEW_CARGO_BROADCAST_SWITCH = 2;
    public static final int TYPE_SET_PRIORITY_CARGO_SWITCH = 3;
    public static final int TYPE_OPEN_CARGO_HISTORY_LIST = 4;

    public int type;
    /**
     * The url constructor never sets this, so such events keep -1 here.
     */
    public int value = -1;

    public String url;
    public Context context;

    public RecommendCargoEvent(int type, int value) {
        this.type = type;
        this.value = value;
    }

    public RecommendCargoEvent(int type, String url, Context context) {
        this.type = type;
        this.url = url;
        this.context = context;
    }
}
