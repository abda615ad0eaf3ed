/*
 * A tag shown on cargo detail, filled by Gson from the JSON names in the annotations and passed
 * between Android components as a Parcelable. writeToParcel writes four strings and then the image
 * list, and the Parcel constructor reads them back in that same order. If the two orders drift
 * apart, every later field is read into the wrong place.
 */
package com.lorvonix.biz.cargomatch.common.list.guarantee;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.lorvonix.lib.commonbusiness.ymmbase.restful.bean.IGsonBean;

import java.io.Serializable;
import java.util.List;

public class CargoDetailTag implements Parcelable, IGsonBean, Serializable {

    @SerializedName("title")
    public String title;
    @SerializedName("des")
    public String des;
    @SerializedName("linkUrl")
    public String linkUrl;
    @SerializedName("tagName")
    public String tagName;
    @SerializedName("imageDTOList")
    public List<CargoDetailTagImgItem> imgList;


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(this.title);
        parcel.writeString(this.des);
        parcel.writeString(this.linkUrl);
        parcel.writeString(this.tagName);
        // writeList parcels each image item through its own writeToParcel, and a null list is
        // written so that it reads back as null.
        parcel.writeList(this.imgList);
    }

    public static final Creator<CargoDetailTag> CREATOR = new Creator<CargoDetailTag>() {
        @Override
        public CargoDetailTag createFromParcel(Parcel source) {
            return new CargoDetailTag(source);
        }

        @Override
        public CargoDetailTag[] newArray(int size) {
            return new CargoDetailTag[size];
        }
    };

    protected CargoDetailTag(Parcel in) {
        this.title = in.readString();
        this.des = in.readString();
        this.linkUrl = in.readString();
        this.tagName = in.readString();
        // The item class's loader is needed to find CargoDetailTagImgItem.CREATOR when the list
        // entries are rebuilt.
        this.imgList = in.readArrayList(CargoDetailTagImgItem.class.getClassLoader());
    }
}
