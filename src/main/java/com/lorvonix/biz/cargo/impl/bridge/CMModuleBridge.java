package com.lorvonix.biz.cargo.impl.bridge;

import android.content.Context;

import com.lorvonix.lib.bridge_core.BridgeBusiness;
import com.lorvonix.lib.bridge_core.BridgeDataCallback;
import com.lorvonix.lib.bridge_core.BridgeMethod;
import com.lorvonix.lib.commonbusiness.ymmbase.place.Place;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * Bridge of the cargo-match module for the React Native pages.
 */
@BridgeBusiness("cargomatch")
public class CMModuleBridge {

    /**
     * The attention page reports how many consignors the driver follows; AttentionActivity shows
     * the count.
     */
    @BridgeMethod
    public void attention(Context context, AttentionRequest request, BridgeDataCallback dataCallback) {
        if (request != null) {
            EventBus.getDefault().post(request);
        }
    }

    public static class AttentionRequest {
        public int total;
    }

    /**
     * The places last picked in the address dialog, kept for the page that opened it.
     */
    public static class AddressConfigModel {
        private static List<Place> sPlaces = new ArrayList<>();

        public static void set(List<Place> places) {
            sPlaces = places == null ? new ArrayList<Place>() : places;
        }

        public static List<Place> get() {
            return sPlaces;
        }
    }
}
