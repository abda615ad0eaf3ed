/*
 * Builds a full-size placeholder view for error states and shows it. addHolderViewToParent creates
 * the view hidden, and showError later styles it by network state and client app type, sets its
 * message and makes it visible. The view must be created first, because showError only changes a
 * view it is given.
 */
package com.mb.cargomatch.common.utils;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.lorvonix.lib.widget.placeholder.MBPlaceholderView;
import com.lorvonix.lib.common_service.AppInfoService;
import com.lorvonix.lib.componentcore.ApiManager;
import com.lorvonix.lib.util.NetworkUtil;

public class PlaceHolderUtil {

    public static MBPlaceholderView.MBAppTypeForBiz getAppType(){
        // Reads the client type from the AppInfoService registered with ApiManager; any value
        // other than 7 gives the shipper style.
        AppInfoService appInfoService = ApiManager.getImpl(AppInfoService.class);
        int clientType = appInfoService.getAppClientType();
        // client type 7 is the driver app
        return clientType == 7 ? MBPlaceholderView.MBAppTypeForBiz.MB_APP_TYPE_FOR_BIZ_DRIVER
                : MBPlaceholderView.MBAppTypeForBiz.MB_APP_TYPE_FOR_BIZ_Shipper;
    }

    public static MBPlaceholderView.MBPlaceholderType getHolderType(Context context){
        return NetworkUtil.isNetworkAvaible(context) ?
                MBPlaceholderView.MBPlaceholderType.PLACEHOLDER_TYPE_COMMON
                : MBPlaceholderView.MBPlaceholderType.PLACEHOLDER_TYPE_NO_NETWORK;
    }

    public static MBPlaceholderView addHolderViewToParent(View parentV, Context context) {
        MBPlaceholderView holderView = new MBPlaceholderView(context);
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        holderView.setLayoutParams(layoutParams);
        // A parent that is not a ViewGroup gets nothing attached, but the view is still returned,
        // unattached, so showing it later puts nothing on screen.
        if(parentV instanceof ViewGroup){
            ((ViewGroup) parentV).addView(holderView);
        }
        holderView.setVisibility(View.GONE);
        return holderView;
    }

    public static void showError(Context context, MBPlaceholderView contentHolder, String message) {
        if (contentHolder == null){
            return;
        }

        // The style is chosen again on each call, so after the network comes back a later call
        // switches from the no-network style to the common one.
        contentHolder.setMbPlaceholderTypeWithoutStyle(getHolderType(context));
        contentHolder.setMbAppTypeForBizWithoutStyle(getAppType());
        if (!TextUtils.isEmpty(message)) {
            contentHolder.getTvContent().setText(message);
        }
        contentHolder.setVisibility(View.VISIBLE);
    }

}
