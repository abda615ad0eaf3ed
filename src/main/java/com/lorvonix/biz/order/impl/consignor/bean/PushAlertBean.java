/*
 * Holds the text and settings for a pushed popup: title, body, detail page URL, left and right
 * button labels, a close-button flag, a page name and the right button's element id. All of these
 * are strings, and the class can be passed between Android components as a Parcelable. The parcel
 * constructor reads the fields in exactly the order writeToParcel writes them, so the two must
 * always change together.
 */
package com.lorvonix.biz.order.impl.consignor.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class PushAlertBean implements Parcelable {
    //title
    public String title;
    //内容
    public String content;
    // 弹窗详情页URL
    public String detailUrl;
    // 弹窗左右按钮上的文案
    public String leftButtonText;
    public String rightButtonText;
    //是否显示关闭按钮
    public String showCloseBtn;
    public String pageName;

    public String rightButtonElementId;


    /**
     * Reads the eight strings in the same order writeToParcel writes them; adding, dropping or
     * reordering one on only one side shifts every later value into the wrong field.
     */
    protected PushAlertBean(Parcel in) {
        title = in.readString();
        content = in.readString();
        detailUrl = in.readString();
        leftButtonText = in.readString();
        rightButtonText = in.readString();
        showCloseBtn = in.readString();
        pageName = in.readString();
        rightButtonElementId = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(content);
        dest.writeString(detailUrl);
        dest.writeString(leftButtonText);
        dest.writeString(rightButtonText);
        dest.writeString(showCloseBtn);
        dest.writeString(pageName);
        dest.writeString(rightButtonElementId);
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }

    /**
     * Android looks up this static field by name to rebuild instances; newArray only allocates an
     * array of nulls.
     */
    public static final Creator<PushAlertBean> CREATOR = new Creator<PushAlertBean>() {
        @Override
        public PushAlertBean createFromParcel(Parcel in) {
            return new PushAlertBean(in);
        }

        @Override
        public PushAlertBean[] newArray(int size) {
            return new PushAlertBean[size];
        }
    };

}
