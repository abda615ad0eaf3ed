/*
 * Stand-in for the host app's host API bean: the ids of a subscribed line.
 */
package com.lorvonix.biz.host.api.cargo;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

public class SubscribeId implements Parcelable {
    /** The search ids of the line, separated by commas. */
    private final String searchIds;
    private final String groupId;

    public SubscribeId(String searchIds, String groupId) {
        this.searchIds = searchIds;
        this.groupId = groupId;
    }

    protected SubscribeId(Parcel in) {
        searchIds = in.readString();
        groupId = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(searchIds);
        dest.writeString(groupId);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<SubscribeId> CREATOR = new Creator<SubscribeId>() {
        @Override
        public SubscribeId createFromParcel(Parcel source) {
            return new SubscribeId(source);
        }

        @Override
        public SubscribeId[] newArray(int size) {
            return new SubscribeId[size];
        }
    };

    public String getSearchIds() {
        return searchIds;
    }

    /** The first search id, or null. */
    public String getSearchId() {
        if (TextUtils.isEmpty(searchIds)) {
            return null;
        }
        return searchIds.split(",")[0].trim();
    }

    public String getGroupId() {
        return groupId;
    }

    /** Whether this names a line, by its search ids or its group. */
    public boolean isValid() {
        return !TextUtils.isEmpty(searchIds) || !TextUtils.isEmpty(groupId);
    }
}
