/*
 * Holds a company real-name verification status and link, and opens that link. toJumpPage shows a
 * toast when the link is empty. Otherwise it routes http/https links through the web page URI
 * factory, and for any other link it appends an opensource query parameter before routing. Only
 * status goes through the parcel, so a copy rebuilt from a parcel has a null linkUrl.
 */
package com.lorvonix.biz.order.impl.consignor.enternotice.companyreceipt;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.webkit.URLUtil;

import com.lorvonix.biz.scheme.UriFactory;
import com.lorvonix.lib.commonbusiness.network.BaseResponse;
import com.lorvonix.lib.commonbusiness.ymmbase.util.ToastUtil;
import com.lorvonix.lib.scheme.Router;

public class CompanyRealNameInfo extends BaseResponse implements Parcelable {
    public int status;
    public String linkUrl;

    protected CompanyRealNameInfo(Parcel in) {
        this.status = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.status);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<CompanyRealNameInfo> CREATOR = new Creator<CompanyRealNameInfo>() {
        @Override
        public CompanyRealNameInfo createFromParcel(Parcel in) {
            return new CompanyRealNameInfo(in);
        }

        @Override
        public CompanyRealNameInfo[] newArray(int size) {
            return new CompanyRealNameInfo[size];
        }
    };

    /**
     * Does nothing for a null context, since a toast and an activity start both need one.
     */
    public void toJumpPage(Context context, String opensource) {
        if (context == null) {
            return;
        }
        // A null or empty link shows the server's error message if there is one, otherwise a fixed
        // "link is empty" notice, and opens nothing.
        if (TextUtils.isEmpty(linkUrl)) {
            ToastUtil.showToast(context, !TextUtils.isEmpty(getErrorMsg()) ? getErrorMsg() : "企业实名认证链接为空");
            return;
        }
        // isNetworkUrl is true for http and https URLs; these open in the in-app web page, built
        // with an empty second argument.
        if (URLUtil.isNetworkUrl(linkUrl)) {
            Intent realNameIntent = Router.route(context, UriFactory.web(linkUrl, ""));
            // Router.route can return null when no page matches, in which case nothing is started.
            if (realNameIntent != null) {
                context.startActivity(realNameIntent);
            }
        } else {
            String url = Uri.parse(linkUrl)
                    .buildUpon()
                    .appendQueryParameter("opensource", opensource)
                    .build().toString();
            Intent realNameIntent = Router.route(context, Uri.parse(url));
            if (realNameIntent != null) {
                context.startActivity(realNameIntent);
            }
        }
    }
}
