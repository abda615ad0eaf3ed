// Stand-in for the maker's tracking library class com.lorvonix.lib.commonbusiness.ymmbase.PageStore: the
// "refer" that a screen is opened with (the page it stands for and that page's parameters), passed in
// the intent's "extra_refer" for the tracking of the next screen.
package com.lorvonix.lib.commonbusiness.ymmbase;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.LinkedHashMap;
import java.util.Map;

public final class PageStore {
    private PageStore() {
    }

    public static final class Refer implements Parcelable {
        private final String page;
        private final LinkedHashMap<String, String> params = new LinkedHashMap<>();

        Refer(String page, Object... keysAndValues) {
            this.page = page;
            for (int i = 0; i + 1 < keysAndValues.length; i += 2) {
                params.put(String.valueOf(keysAndValues[i]), String.valueOf(keysAndValues[i + 1]));
            }
        }

        public String getPage() {
            return page;
        }

        public Map<String, String> getParams() {
            return params;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(page);
            dest.writeInt(params.size());
            for (Map.Entry<String, String> entry : params.entrySet()) {
                dest.writeString(entry.getKey());
                dest.writeString(entry.getValue());
            }
        }

        public static final Creator<Refer> CREATOR = new Creator<Refer>() {
            @Override
            public Refer createFromParcel(Parcel in) {
                Refer refer = new Refer(in.readString());
                for (int i = in.readInt(); i > 0; i--) {
                    refer.params.put(in.readString(), in.readString());
                }
                return refer;
            }

            @Override
            public Refer[] newArray(int size) {
                return new Refer[size];
            }
        };

        @Override
        public String toString() {
            return page + params;
        }
    }

    public static Refer referCargo(Object cargoId) {
        return new Refer("cargo", "cargoId", cargoId);
    }

    public static Refer referCargoes(Object entrust, Object status) {
        return new Refer("cargoes", "entrust", entrust, "status", status);
    }

    public static Refer referCargoes(Object starts, Object ends, Object nearbyFlag) {
        return new Refer("cargoes", "starts", starts, "ends", ends, "nearby", nearbyFlag);
    }

    public static Refer referOrder(Object orderId) {
        return new Refer("order", "orderId", orderId);
    }

    public static Refer referOrders(Object tab) {
        return new Refer("orders", "tab", tab);
    }

    public static Refer referDriver(Object userId) {
        return new Refer("driver", "userId", userId);
    }

    public static Refer referComment(Object orderId) {
        return new Refer("comment", "orderId", orderId);
    }

    public static Refer referPayDeposit(Object cargoId, Object orderId, Object contractId) {
        return new Refer("pay_deposit", "cargoId", cargoId, "orderId", orderId, "contractId", contractId);
    }

    public static Refer referOfferRecord() {
        return new Refer("offer_record");
    }

    public static Refer referCallLogs() {
        return new Refer("call_logs");
    }

    public static Refer referSubscribe() {
        return new Refer("subscribe");
    }

    public static Refer referComplainAboutTrade() {
        return new Refer("complain_trade");
    }

    public static Refer referFreightCollect() {
        return new Refer("freight_collect");
    }

    public static Refer referChangeFontSize() {
        return new Refer("change_font_size");
    }
}
