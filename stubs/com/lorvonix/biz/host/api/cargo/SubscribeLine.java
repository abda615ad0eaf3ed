/*
 * Stand-in for the host app's host API bean: a subscribed route line.
 */
package com.lorvonix.biz.host.api.cargo;

import android.os.Parcel;
import android.os.Parcelable;

public class SubscribeLine implements Parcelable {
    private String starts;
    private String ends;
    private String searchIds;
    private String groupId;
    private String truckLengths;
    private float truckLengthUpper;
    private String truckTypes;
    private String nearbyHint;
    private int nearbyCount;
    private int lclType;
    private int subCount;
    private int pushSubscribe;

    public SubscribeLine() {
    }

    protected SubscribeLine(Parcel in) {
        starts = in.readString();
        ends = in.readString();
        searchIds = in.readString();
        groupId = in.readString();
        truckLengths = in.readString();
        truckLengthUpper = in.readFloat();
        truckTypes = in.readString();
        nearbyHint = in.readString();
        nearbyCount = in.readInt();
        lclType = in.readInt();
        subCount = in.readInt();
        pushSubscribe = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(starts);
        dest.writeString(ends);
        dest.writeString(searchIds);
        dest.writeString(groupId);
        dest.writeString(truckLengths);
        dest.writeFloat(truckLengthUpper);
        dest.writeString(truckTypes);
        dest.writeString(nearbyHint);
        dest.writeInt(nearbyCount);
        dest.writeInt(lclType);
        dest.writeInt(subCount);
        dest.writeInt(pushSubscribe);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<SubscribeLine> CREATOR = new Creator<SubscribeLine>() {
        @Override
        public SubscribeLine createFromParcel(Parcel source) {
            return new SubscribeLine(source);
        }

        @Override
        public SubscribeLine[] newArray(int size) {
            return new SubscribeLine[size];
        }
    };

    /** The start cities' codes. */
    public String getStarts() {
        return starts;
    }

    public void setStarts(String starts) {
        this.starts = starts;
    }

    /** The end cities' codes. */
    public String getEnds() {
        return ends;
    }

    public void setEnds(String ends) {
        this.ends = ends;
    }

    public String getSearchIds() {
        return searchIds;
    }

    public void setSearchIds(String searchIds) {
        this.searchIds = searchIds;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getTruckLengths() {
        return truckLengths;
    }

    public void setTruckLengths(String truckLengths) {
        this.truckLengths = truckLengths;
    }

    public float getTruckLengthUpper() {
        return truckLengthUpper;
    }

    public void setTruckLengthUpper(float truckLengthUpper) {
        this.truckLengthUpper = truckLengthUpper;
    }

    public String getTruckTypes() {
        return truckTypes;
    }

    public void setTruckTypes(String truckTypes) {
        this.truckTypes = truckTypes;
    }

    public String getNearbyHint() {
        return nearbyHint;
    }

    public void setNearbyHint(String nearbyHint) {
        this.nearbyHint = nearbyHint;
    }

    public void setNearbyCount(int nearbyCount) {
        this.nearbyCount = nearbyCount;
    }

    public int getLclType() {
        return lclType;
    }

    public void setLclType(int lclType) {
        this.lclType = lclType;
    }

    public int getSubCount() {
        return subCount;
    }

    public void setSubCount(int subCount) {
        this.subCount = subCount;
    }

    public int getPushSubscribe() {
        return pushSubscribe;
    }

    public void setPushSubscribe(int pushSubscribe) {
        this.pushSubscribe = pushSubscribe;
    }

    /** Whether new cargo of this line is pushed to the user. */
    public boolean isPushOpened() {
        return pushSubscribe > 0;
    }
}
