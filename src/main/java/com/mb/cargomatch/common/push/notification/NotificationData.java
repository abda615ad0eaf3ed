/*
 * Parcelable holder for a notification's type, push id, cargo id, text, attribute and three jump
 * URLs, read and written field by field. All fields are plain get/set pairs except the attribute
 * getter, which truncates long text for display.
 */
package com.mb.cargomatch.common.push.notification;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

public class NotificationData implements Parcelable {
    private int type;
    private String pushId;
    private String cargoId;
    private String content;
    private String attribute;
    private String clickJumpUrl;
    private String homeClickJumpUrl;
    private String histroyClickJumpUrl;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getPushId() {
        return pushId;
    }

    public void setPushId(String pushId) {
        this.pushId = pushId;
    }

    public String getCargoId() {
        return cargoId;
    }

    public void setCargoId(String cargoId) {
        this.cargoId = cargoId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getAttribute() {
        // An attribute over 24 characters returns its first 24 plus "...", so a 30-character value
        // yields 27 characters. Null or empty values are returned as they are. The stored field is
        // unchanged, so parceling keeps the full text.
        if (!TextUtils.isEmpty(attribute) && attribute.length() > 24) {
            return attribute.substring(0, 24) + "...";
        }
        return attribute;
    }

    public void setAttribute(String attribute) {
        this.attribute = attribute;
    }

    public String getClickJumpUrl() {
        return clickJumpUrl;
    }

    public void setClickJumpUrl(String clickJumpUrl) {
        this.clickJumpUrl = clickJumpUrl;
    }

    public String getHomeClickJumpUrl() {
        return homeClickJumpUrl;
    }

    public void setHomeClickJumpUrl(String homeClickJumpUrl) {
        this.homeClickJumpUrl = homeClickJumpUrl;
    }

    public String getHistroyClickJumpUrl() {
        return histroyClickJumpUrl;
    }

    public void setHistroyClickJumpUrl(String histroyClickJumpUrl) {
        this.histroyClickJumpUrl = histroyClickJumpUrl;
    }

    public NotificationData() {}

    /**
     * Fields are read in exactly the order writeToParcel writes them, so any added field must go
     * into both at the same position.
     */
    protected NotificationData(Parcel in) {
        type = in.readInt();
        pushId = in.readString();
        cargoId = in.readString();
        content = in.readString();
        attribute = in.readString();
        clickJumpUrl = in.readString();
        homeClickJumpUrl = in.readString();
        histroyClickJumpUrl = in.readString();
    }

    /**
     * Parcelable requires this static CREATOR to rebuild instances from a Parcel.
     */
    public static final Creator<NotificationData> CREATOR = new Creator<NotificationData>() {
        @Override
        public NotificationData createFromParcel(Parcel in) {
            return new NotificationData(in);
        }

        @Override
        public NotificationData[] newArray(int size) {
            return new NotificationData[size];
        }
    };

    @Override
    public int describeContents() {
        // Zero declares that no file descriptors are carried.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Must stay in step with the reading constructor's order.
        dest.writeInt(type);
        dest.writeString(pushId);
        dest.writeString(cargoId);
        dest.writeString(content);
        dest.writeString(attribute);
        dest.writeString(clickJumpUrl);
        dest.writeString(homeClickJumpUrl);
        dest.writeString(histroyClickJumpUrl);
    }
}
