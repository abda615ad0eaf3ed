/*
 * Holds the morning market notice settings that arrive as a Gson bean, and lets them be passed
 * between Android components as a Parcelable. The time fields and the title are kept as raw
 * strings. isValid only checks that they are present; it does not parse them or look at period or
 * hitGray. The Parcel constructor must read fields in exactly the order writeToParcel writes them.
 */
package com.lorvonix.biz.cargomatch.common.oldserverconfig;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.mb.lib.network.response.IGsonBean;

/**
 * 早间市场通知配置
 */
public class MorningMarketConfig implements Parcelable, IGsonBean {

    public String noticeBeginTime;     //通知开始时间
    public String noticeEndTime;        //通知结束时间
    public String countDownBeginTime;   //倒计时开始时间
    public String countDownEndTime;     //倒计时结束时间
    public String noticeTitle;          //通知title
    /**
     * Boxed so that a missing value stays null. In the parcel it is preceded by a presence byte:
     * null writes a single 0, and a value writes 1 followed by the int.
     */
    public Integer period;               //通知存在时长

    public boolean hitGray;//是否命中灰度

    /**
     * 是否有效
     */
    public boolean isValid(){
       // TextUtils.isEmpty treats both null and an empty string as missing, so one absent field
       // makes the whole config invalid.
       return !TextUtils.isEmpty(this.noticeTitle)
            && !TextUtils.isEmpty(this.noticeBeginTime)
            && !TextUtils.isEmpty(this.noticeEndTime)
            && !TextUtils.isEmpty(this.countDownBeginTime)
            && !TextUtils.isEmpty(this.countDownEndTime);
    }


    protected MorningMarketConfig(Parcel in) {
        noticeBeginTime = in.readString();
        noticeEndTime = in.readString();
        countDownBeginTime = in.readString();
        countDownEndTime = in.readString();
        noticeTitle = in.readString();
        if (in.readByte() == 0) {
            period = null;
        } else {
            period = in.readInt();
        }
        // Booleans travel as one byte, 1 for true and 0 for false, and any non-zero byte reads
        // back as true.
        hitGray = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(noticeBeginTime);
        dest.writeString(noticeEndTime);
        dest.writeString(countDownBeginTime);
        dest.writeString(countDownEndTime);
        dest.writeString(noticeTitle);
        if (period == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(period);
        }
        dest.writeByte((byte) (hitGray ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<MorningMarketConfig> CREATOR = new Creator<MorningMarketConfig>() {
        @Override
        public MorningMarketConfig createFromParcel(Parcel in) {
            return new MorningMarketConfig(in);
        }

        @Override
        public MorningMarketConfig[] newArray(int size) {
            return new MorningMarketConfig[size];
        }
    };

    @Override
    public String toString() {
        return "MorningMarketConfig{" +
                "noticeBeginTime='" + noticeBeginTime + '\'' +
                ", noticeEndTime='" + noticeEndTime + '\'' +
                ", countDownBeginTime='" + countDownBeginTime + '\'' +
                ", countDownEndTime='" + countDownEndTime + '\'' +
                ", noticeTitle='" + noticeTitle + '\'' +
                ", period=" + period +
                ", hitGray=" + hitGray +
                '}';
    }
}
