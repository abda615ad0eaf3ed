/*
 * Holds the settings-guide type and flag for a subscribe cancel, and passes them between
 * components as a Parcelable. Only the two private fields travel through the parcel, written and
 * read in the same order; homeRecommendSwitchHint is left out of the parcel.
 */
package com.lorvonix.biz.cargomatch.biz.subscribe.impl.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.mb.lib.network.response.IGsonBean;

public class SubscribeCancelBean implements Parcelable, IGsonBean {

    private String settingGuideType;
    private int guideFlag;
    // The bubble over the home page's recommend switch; not kept in the parcel
    public HomeRecommendSwitchHint homeRecommendSwitchHint;

    /**
     * Reads must keep the exact order of writeToParcel: first the string, then the int.
     */
    protected SubscribeCancelBean(Parcel in) {
        //这里是读取不可以更改位置，因为序列化后的位置是确定的
        settingGuideType = in.readString();
        guideFlag = in.readInt();
    }

    public static final Creator<SubscribeCancelBean> CREATOR = new Creator<SubscribeCancelBean>() {
        @Override
        public SubscribeCancelBean createFromParcel(Parcel in) {
            return new SubscribeCancelBean(in);
        }

        @Override
        public SubscribeCancelBean[] newArray(int size) {
            return new SubscribeCancelBean[size];
        }
    };

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        //这里写入的时候也不可以更改位置，因为序列化后的位置是确定的
        dest.writeString(settingGuideType);
        dest.writeInt(guideFlag);

    }

    public String getSettingGuideType() {
        return settingGuideType;
    }

    public void setSettingGuideType(String settingGuideType) {
        this.settingGuideType = settingGuideType;
    }

    public int getGuideFlag() {
        return guideFlag;
    }

    public void setGuideFlag(int guideFlag) {
        this.guideFlag = guideFlag;
    }

    /**
     * True only for a flag of exactly 1; 0 or any other value is false.
     */
    public boolean isGuideFlag() {
        return guideFlag == 1;
    }

    /**
     * Null-safe and case-sensitive: a null type, or one spelled in another case, gives false.
     * isSolidTime below works the same way.
     */
    public boolean isCycleTime() {
        return null != settingGuideType && settingGuideType.equals("cycleTime");
    }

    public boolean isSolidTime() {
        return null != settingGuideType && settingGuideType.equals("solidTime");
    }

    /**
     * Whether to show the bubble, and how many times a user may see it in all.
     */
    public static class HomeRecommendSwitchHint implements IGsonBean {
        /**
         * Read through showRecommendBubble; exposureTimes is not checked anywhere in this class.
         */
        public boolean showBubble;
        public int exposureTimes;

        public boolean showRecommendBubble() {
            return showBubble;
        }
    }
}
