/*
 * Holds a name, colour and URL for the agreement named in the class comment, and is Parcelable so
 * it can be passed between Android components.
 */
package com.lorvonix.biz.order.impl.driver.freightcollect.network.response.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.mb.lib.network.response.IGsonBean;

/**
 * 代收代付协议
 */
public class ProxyLetter implements Parcelable, IGsonBean {
    public String name;
    public String color;
    public String url;

    public ProxyLetter() {
    }

    /**
     * The Parcel order is name, url, color, which differs from the field declaration order.
     * writeToParcel uses the same sequence, so change both together.
     */
    private ProxyLetter(Parcel in) {
        name = in.readString();
        url = in.readString();
        color = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(url);
        dest.writeString(color);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ProxyLetter> CREATOR = new Creator<ProxyLetter>() {
        @Override
        public ProxyLetter createFromParcel(Parcel in) {
            return new ProxyLetter(in);
        }

        @Override
        public ProxyLetter[] newArray(int size) {
            return new ProxyLetter[size];
        }
    };
}
