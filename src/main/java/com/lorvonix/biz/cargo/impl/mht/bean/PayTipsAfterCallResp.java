/*
 * Holds the post-call pay-tips answer (a type code that picks one of three presentations, plus the
 * bubble text and the dialog data) and makes the whole tree Parcelable. Parceling nests: the
 * response writes its DialogBean with writeParcelable, and DialogBean writes its CargoInfo the
 * same way. Each level's constructor must therefore read its fields in the order its own
 * writeToParcel wrote them.
 */
package com.lorvonix.biz.cargo.impl.mht.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.mb.lib.network.response.IGsonBean;

import java.util.List;

/**
 * Answer of payTipsAfterCall: what to show the driver after a call, by type.
 */
public class PayTipsAfterCallResp implements IGsonBean, Parcelable {
    /** Show the called-to-pay dialog. */
    public static final int TYPE_SHOW_DIALOG = 1;
    /** Show bubbleTips over the bottom bar. */
    public static final int TYPE_SHOW_POP = 2;
    /** Open the new-driver call guide. */
    public static final int TYPE_GUIDE_DIALOG = 3;

    /**
     * One of the TYPE_ constants; an int left at 0 matches none of them.
     */
    public int type;
    public String bubbleTips;
    public DialogBean dialog;

    public PayTipsAfterCallResp() {
    }

    protected PayTipsAfterCallResp(Parcel in) {
        type = in.readInt();
        bubbleTips = in.readString();
        // Reads the nested dialog with DialogBean's class loader; a null dialog written by
        // writeParcelable comes back as null.
        dialog = in.readParcelable(DialogBean.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(type);
        dest.writeString(bubbleTips);
        dest.writeParcelable(dialog, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<PayTipsAfterCallResp> CREATOR = new Creator<PayTipsAfterCallResp>() {
        @Override
        public PayTipsAfterCallResp createFromParcel(Parcel in) {
            return new PayTipsAfterCallResp(in);
        }

        @Override
        public PayTipsAfterCallResp[] newArray(int size) {
            return new PayTipsAfterCallResp[size];
        }
    };

    /**
     * Parcelable dialog data nested inside the response; its CargoInfo is itself a Parcelable
     * written within this object's part of the parcel.
     */
    public static class DialogBean implements IGsonBean, Parcelable {
        public String title;
        public String iconUrl;
        public String payTips;
        public List<String> notPayReasonList;
        public CargoInfo cargoInfo;

        public DialogBean() {
        }

        protected DialogBean(Parcel in) {
            title = in.readString();
            iconUrl = in.readString();
            payTips = in.readString();
            // createStringArrayList pairs with writeStringList, so a null list written there comes
            // back null, not empty.
            notPayReasonList = in.createStringArrayList();
            cargoInfo = in.readParcelable(CargoInfo.class.getClassLoader());
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(title);
            dest.writeString(iconUrl);
            dest.writeString(payTips);
            dest.writeStringList(notPayReasonList);
            dest.writeParcelable(cargoInfo, flags);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<DialogBean> CREATOR = new Creator<DialogBean>() {
            @Override
            public DialogBean createFromParcel(Parcel in) {
                return new DialogBean(in);
            }

            @Override
            public DialogBean[] newArray(int size) {
                return new DialogBean[size];
            }
        };
    }

    /**
     * Cargo summary nested in DialogBean: names and ids of both cities, the detail text and the
     * shipper name, with cargoUserId as the only long, written last.
     */
    public static class CargoInfo implements IGsonBean, Parcelable {
        public String startCityName;
        public String endCityName;
        public int startCityId;
        public int endCityId;
        public String cargoDetail;
        public String shipperName;
        public long cargoUserId;

        public CargoInfo() {
        }

        protected CargoInfo(Parcel in) {
            startCityName = in.readString();
            endCityName = in.readString();
            // Ints and the final long sit between strings, so reordering one read without the same
            // change in writeToParcel misreads every later field.
            startCityId = in.readInt();
            endCityId = in.readInt();
            cargoDetail = in.readString();
            shipperName = in.readString();
            cargoUserId = in.readLong();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(startCityName);
            dest.writeString(endCityName);
            dest.writeInt(startCityId);
            dest.writeInt(endCityId);
            dest.writeString(cargoDetail);
            dest.writeString(shipperName);
            dest.writeLong(cargoUserId);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<CargoInfo> CREATOR = new Creator<CargoInfo>() {
            @Override
            public CargoInfo createFromParcel(Parcel in) {
                return new CargoInfo(in);
            }

            @Override
            public CargoInfo[] newArray(int size) {
                return new CargoInfo[size];
            }
        };
    }
}
