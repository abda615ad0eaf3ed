/*
 * Width, height and URL of one image in a cargo detail tag, filled by JSON parsing and carried
 * inside the tag's Parcel. The fields are package-private, with getters and setters for outside
 * code. writeToParcel writes two ints and then a string.
 */
package com.lorvonix.biz.cargomatch.common.list.guarantee;

import android.os.Parcel;
import android.os.Parcelable;

import com.mb.lib.network.response.IGsonBean;

public class CargoDetailTagImgItem implements Parcelable, IGsonBean {

    int width;
    int height;
    String url;

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.width);
        dest.writeInt(this.height);
        dest.writeString(this.url);
    }

    /**
     * Parcel looks up this field when the enclosing tag reads its image list back.
     */
    public static final Creator<CargoDetailTagImgItem> CREATOR = new Creator<CargoDetailTagImgItem>() {
        @Override
        public CargoDetailTagImgItem createFromParcel(Parcel source) {
            return new CargoDetailTagImgItem(source);
        }

        @Override
        public CargoDetailTagImgItem[] newArray(int size) {
            return new CargoDetailTagImgItem[size];
        }
    };

    /**
     * Reads width, height and then url, matching the order writeToParcel uses; reordering either
     * side swaps width and height or corrupts the url.
     */
    protected CargoDetailTagImgItem(Parcel in) {
        this.width = in.readInt();
        this.height = in.readInt();
        this.url = in.readString();
    }
}
