/*
 * A Parcelable holder for one in-app notification: an integer type, push and cargo ids, display
 * content, an attribute line and three jump URLs. Values go in through plain setters and cross
 * process or component boundaries through writeToParcel and the Parcel constructor. Those two must
 * handle the fields in the same order: the int type first, then the seven strings. getAttribute is
 * the only accessor that changes what it returns, shortening long text for display.
 */
package com.lorvonix.biz.cargomatch.util.notification;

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

    private String homeClickJumpUrl;//近期货源点击跳转

    private String histroyClickJumpUrl;//历史货源点击跳转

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
        // Text longer than 24 characters is cut to its first 24 followed by "...", so a
        // 30-character attribute comes back as 27 characters. Null or empty values pass through
        // unchanged. The stored field keeps the full text, and the full text is what gets
        // parcelled.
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

    public NotificationData() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them. Adding or reordering a
     * field on one side only shifts every later value into the wrong field.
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

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(type);
        dest.writeString(pushId);
        dest.writeString(cargoId);
        dest.writeString(content);
        dest.writeString(attribute);
        dest.writeString(clickJumpUrl);
        dest.writeString(homeClickJumpUrl);
        dest.writeString(histroyClickJumpUrl);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The Parcelable machinery uses this to rebuild instances. createFromParcel delegates to the
     * protected Parcel constructor.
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
}
