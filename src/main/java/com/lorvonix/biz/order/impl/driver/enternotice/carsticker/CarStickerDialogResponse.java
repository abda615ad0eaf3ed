/*
 * Holds the car-sticker popup's server response: a status, a picture URL and a scheme link. It is
 * a Parcelable so it can travel between Android components, and the status, picture URL and scheme
 * are written and read back in that fixed order.
 */
package com.lorvonix.biz.order.impl.driver.enternotice.carsticker;

import android.os.Parcel;
import android.os.Parcelable;

import com.lorvonix.lib.commonbusiness.network.BaseResponse;

public class CarStickerDialogResponse extends BaseResponse implements Parcelable {

    public int status;
    //照片
    public String picUrl;
    //插卡连接
    public String scheme;

    public CarStickerDialogResponse() {
    }

    /**
     * Reads the fields in the exact order writeToParcel writes them, the int first and then the
     * two strings.
     */
    protected CarStickerDialogResponse(Parcel in) {
        this.status = in.readInt();
        this.picUrl = in.readString();
        this.scheme = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.status);
        dest.writeString(this.picUrl);
        dest.writeString(this.scheme);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<CarStickerDialogResponse> CREATOR = new Parcelable.Creator<CarStickerDialogResponse>() {
        @Override
        public CarStickerDialogResponse createFromParcel(Parcel source) {
            return new CarStickerDialogResponse(source);
        }

        @Override
        public CarStickerDialogResponse[] newArray(int size) {
            return new CarStickerDialogResponse[size];
        }
    };
}
