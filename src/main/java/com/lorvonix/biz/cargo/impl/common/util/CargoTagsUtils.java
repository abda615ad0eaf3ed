/*
 * Checks whether a cargo's tag string contains a given marker. This is a plain substring test, so
 * null or empty tags give false and a marker inside a longer tag also matches.
 */
package com.lorvonix.biz.cargo.impl.common.util;

import android.text.TextUtils;

public class CargoTagsUtils {
    interface TAG {
        String TAG_AUCTION_CARGO = "auctionCargo";
        String TAG_PRIVACY_CARGO = "virtualContactCargo";
    }

    public static class PrivacyCargo {
        public static boolean check(String tags) {
            return !TextUtils.isEmpty(tags) && tags.contains(TAG.TAG_PRIVACY_CARGO);
        }
    }

    public static boolean isAuctionCargo(String tags){
        return !TextUtils.isEmpty(tags) && tags.contains(TAG.TAG_AUCTION_CARGO);
    }


}
