/*
 * Describes notice data returned by the server: button label, title, description, link, auth
 * status, discard button label, image and window flag. These are mapped by Gson from JSON keys of
 * the same names and are parcelable in a fixed order. checkIsNotEmpty reports whether the four
 * texts are all present. toJumpPage opens the link as a web page for http/https, or appends
 * opensource=launch_app and routes it otherwise.
 */
package com.lorvonix.biz.order.impl.consignor.enternotice.companyreceipt;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.webkit.URLUtil;

import com.google.gson.annotations.SerializedName;
import com.lorvonix.biz.scheme.UriFactory;
import com.lorvonix.lib.commonbusiness.network.BaseResponse;
import com.lorvonix.lib.scheme.Router;

public class CompanyReceiptInfo extends BaseResponse implements Parcelable {
    @SerializedName("buttonDesc")
    public String buttonDesc;
    @SerializedName("title")
    public String title;
    @SerializedName("desc")
    public String desc;
    @SerializedName("linkUrl")
    public String linkUrl;
    @SerializedName("authStatus")
    public int authStatus;
    @SerializedName("discardButtonDesc")
    public String discardButtonDesc;
    @SerializedName("image")
    public String image;
    @SerializedName("windowFlag")
    public int windowFlag;

    /**
     * Reads strings and ints interleaved exactly as writeToParcel writes them; a mismatch in order
     * or type misreads every later field.
     */
    protected CompanyReceiptInfo(Parcel in) {
        this.buttonDesc = in.readString();
        this.title = in.readString();
        this.desc = in.readString();
        this.linkUrl = in.readString();
        this.authStatus = in.readInt();
        this.discardButtonDesc = in.readString();
        this.image = in.readString();
        this.windowFlag = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.buttonDesc);
        dest.writeString(this.title);
        dest.writeString(this.desc);
        dest.writeString(this.linkUrl);
        dest.writeInt(this.authStatus);
        dest.writeString(this.discardButtonDesc);
        dest.writeString(this.image);
        dest.writeInt(this.windowFlag);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<CompanyReceiptInfo> CREATOR = new Creator<CompanyReceiptInfo>() {
        @Override
        public CompanyReceiptInfo createFromParcel(Parcel in) {
            return new CompanyReceiptInfo(in);
        }

        @Override
        public CompanyReceiptInfo[] newArray(int size) {
            return new CompanyReceiptInfo[size];
        }
    };

    /**
     * True only when buttonDesc, title, desc and linkUrl are all non-null and non-empty;
     * discardButtonDesc, image and the two ints are not checked.
     */
    public boolean checkIsNotEmpty() {
        return !TextUtils.isEmpty(this.buttonDesc)
                && !TextUtils.isEmpty(this.title)
                && !TextUtils.isEmpty(this.desc)
                && !TextUtils.isEmpty(this.linkUrl);

    }

    /**
     * Uses the same routing as CompanyRealNameInfo.toJumpPage, but with no empty-link toast and
     * with the opensource value fixed.
     */
    public void toJumpPage(Context context) {
        if (context == null) {
            return;
        }
        if (URLUtil.isNetworkUrl(linkUrl)) {
            // An http or https link opens in the in-app web page; a null route result starts
            // nothing.
            Intent realNameIntent = Router.route(context, UriFactory.web(linkUrl, ""));
            if (realNameIntent != null) {
                context.startActivity(realNameIntent);
            }
        } else {
            String url = Uri.parse(linkUrl).buildUpon().appendQueryParameter("opensource", "launch_app").build().toString();
            Intent realNameIntent = Router.route(context, Uri.parse(url));
            if (realNameIntent != null) {
                context.startActivity(realNameIntent);
            }
        }
    }
}
