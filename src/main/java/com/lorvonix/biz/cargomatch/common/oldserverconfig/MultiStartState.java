/*
 * Carries the switch for selecting several departure places, with a message and optional prompt
 * texts, as a Parcelable. The outer object writes msg, then enable as one byte, then the nested
 * Tip, and its Parcel constructor reads them back in that same order. Tip in turn writes and reads
 * its two strings in a fixed order.
 */
package com.lorvonix.biz.cargomatch.common.oldserverconfig;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 多选出发地开关
 */
public class MultiStartState implements Parcelable {

    public String msg;

    public boolean enable;

    public Tip tip;

    protected MultiStartState(Parcel in) {
        msg = in.readString();
        enable = in.readByte() != 0;
        // Tip's own class loader is passed so that the nested Parcelable's CREATOR can be found. A
        // null tip written by writeParcelable comes back as null.
        tip = in.readParcelable(Tip.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(msg);
        dest.writeByte((byte) (enable ? 1 : 0));
        dest.writeParcelable(tip, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<MultiStartState> CREATOR = new Creator<MultiStartState>() {
        @Override
        public MultiStartState createFromParcel(Parcel in) {
            return new MultiStartState(in);
        }

        @Override
        public MultiStartState[] newArray(int size) {
            return new MultiStartState[size];
        }
    };

    public static class Tip implements Parcelable {

        /**
         * 出发地数量上限提示
         */
        public String startNumLimitThree;

        /**
         * 请选择至少一个出发地
         */
        public String startRequire;

        /**
         * Must mirror writeToParcel below: startNumLimitThree first, then startRequire.
         */
        protected Tip(Parcel in) {
            startNumLimitThree = in.readString();
            startRequire = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(startNumLimitThree);
            dest.writeString(startRequire);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<Tip> CREATOR = new Creator<Tip>() {
            @Override
            public Tip createFromParcel(Parcel in) {
                return new Tip(in);
            }

            @Override
            public Tip[] newArray(int size) {
                return new Tip[size];
            }
        };
    }
}
