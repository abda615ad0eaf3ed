/*
 * Creates a full-size placeholder view inside a parent and later shows it as an error state.
 * addHolderViewToParent adds the view hidden. showError then sets the placeholder's type from the
 * current network state and its style from the app's client type, fills in the message and makes
 * it visible.
 */
package com.lorvonix.biz.cargomatch.util;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.lorvonix.lib.common_service.AppInfoService;
import com.lorvonix.lib.componentcore.ApiManager;
import com.lorvonix.lib.util.NetworkUtil;
import com.lorvonix.lib.widget.placeholder.MBPlaceholderView;

public class PlaceHolderUtil {
    public static MBPlaceholderView.MBAppTypeForBiz getAppType() {
        AppInfoService appInfoService = ApiManager.getImpl(AppInfoService.class);
        // Client type 7 selects the driver style, and every other value selects the shipper style.
        if(appInfoService.getAppClientType() == 7){
            return  MBPlaceholderView.MBAppTypeForBiz.MB_APP_TYPE_FOR_BIZ_DRIVER;
        }else{
            return MBPlaceholderView.MBAppTypeForBiz.MB_APP_TYPE_FOR_BIZ_Shipper;
        }
    }

    public static MBPlaceholderView.MBPlaceholderType getHolderType(Context context){
        if(NetworkUtil.isNetworkAvaible(context)){
            return MBPlaceholderView.MBPlaceholderType.PLACEHOLDER_TYPE_COMMON;
        }else{
            return MBPlaceholderView.MBPlaceholderType.PLACEHOLDER_TYPE_NO_NETWORK;
        }
    }

    public static MBPlaceholderView addHolderViewToParent(View view, Context context) {
        MBPlaceholderView holderView = new MBPlaceholderView(context);
        holderView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        // If the parent is not a ViewGroup, nothing is added, but the view is still returned,
        // unattached.
        if (view instanceof ViewGroup) {
            ((ViewGroup) view).addView(holderView);
        }
        holderView.setVisibility(View.GONE);
        return holderView;
    }
    
    public static void showError(Context cxt,MBPlaceholderView placeholderView, String errMsg) {
        if(placeholderView== null) {
            return;
        }
        placeholderView.setMbPlaceholderTypeWithoutStyle(getHolderType(cxt));
        placeholderView.setMbAppTypeForBizWithoutStyle(getAppType());
        // A null or empty message keeps whatever text the placeholder already shows.
        if (!TextUtils.isEmpty(errMsg)) {
            placeholderView.getTvContent().setText(errMsg);
        }
        placeholderView.setVisibility(View.VISIBLE);
    }
    
}
