package com.lorvonix.biz.cargo.impl.consignor.intent;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.lorvonix.biz.cargomatch.biz.subscribe.impl.SubscribeSettingActivity;
import com.lorvonix.biz.cargo.impl.common.check.CheckPushSettingsActivity;
import com.lorvonix.biz.cargo.impl.consignor.cargo.list.ConsignorViewGoodsActivity;
import com.mb.cargomatch.common.utils.PluginUtil;
import com.lorvonix.biz.cargo.impl.common.intent.CargoIntentBuilder;
import com.lorvonix.biz.cargo.impl.consignor.cargo.ui.CargoDetailQuestionListActivity;
import com.lorvonix.biz.host.api.cargo.SubscribeId;
import com.lorvonix.biz.host.api.cargo.SubscribeLine;
import com.lorvonix.biz.host.api.cargo.TruckLengthOpt;
import com.lorvonix.lib.commonbusiness.ymmbase.PageStore;
import com.lorvonix.lib.scheme.Router;

import java.util.ArrayList;
import java.util.List;

/**
 * Consignor-side CargoIntentBuilder. A single shared instance is handed out through get().
 */
public class ConsignorCargoIntentBuilder implements CargoIntentBuilder {
    private static ConsignorCargoIntentBuilder sInstance;

    private ConsignorCargoIntentBuilder() {}

    /**
     * The instance is created on the first call; every later call returns that same object.
     */
    public static ConsignorCargoIntentBuilder get() {
        if (sInstance == null) {
            sInstance = new ConsignorCargoIntentBuilder();
        }
        return sInstance;
    }

    private static String getPackageName() {
        return PluginUtil.getPackageName();
    }

    /**
     * Points an explicit component at the package from PluginUtil and keeps the class name. An
     * intent without a component is returned untouched. The same Intent object is changed and
     * returned, not a copy.
     */
    public static Intent replacePackage(Intent intent) {
        ComponentName name = intent.getComponent();
        if (name == null) {
            return intent;
        }
        // ComponentName is immutable, so a new one replaces the old rather than being edited.
        name = new ComponentName(getPackageName(), name.getClassName());
        intent.setComponent(name);
        return intent;
    }

    // ------------------ impl ------------------

    @Override
    public Intent subscriptionSetting(Context context, SubscribeLine line) {
        Intent intent = new Intent(context, SubscribeSettingActivity.class);
        intent.putExtra("extra_subscribe", line);
        return replacePackage(intent);
    }

    /**
     * Each single value is wrapped in a one-element list for the three-argument list overload. For
     * example, entrust 1 and cargoType 2 become [1] and [2].
     */
    @Override
    public Intent cargoes(Context context, int entrust, int cargoType) {
        List<Integer> listEntrust = new ArrayList<Integer>();
        listEntrust.add(entrust);

        List<Integer> listCargoType = new ArrayList<Integer>();
        listCargoType.add(cargoType);

        return cargoes(context, listEntrust, listCargoType);
    }

    @Override
    public Intent cargoes(Context context, List<Integer> entrust, List<Integer> status, List<Integer> type, List<TruckLengthOpt> truckLengthOpts) {
        // The "extra_refer" value depends on entrust and status only. Type and truck length
        // options do not change it.
        return replacePackage(ConsignorViewGoodsActivity.buildIntent(context, entrust, status, type, truckLengthOpts).putExtra("extra_refer", PageStore.referCargoes(entrust, status)));
    }

    @Override
    public Intent cargoes(Context context, List<Integer> entrust, List<Integer> status, List<Integer> type, List<TruckLengthOpt> truckLengthOpts, SubscribeId subscribeId, int cargoPosition) {
        return replacePackage(ConsignorViewGoodsActivity.buildIntent(context, entrust, status, type, truckLengthOpts, subscribeId, cargoPosition).putExtra("extra_refer", PageStore.referCargoes(entrust, status)));
    }

    @Override
    public Intent cargoes(Context context, List<Integer> entrust, List<Integer> status, List<Integer> type, List<TruckLengthOpt> truckLengthOpts, boolean managerAllCargoes, SubscribeId subscribeId, int cargoPosition) {
        // The managerAllCargoes flag is not forwarded, so both values of it give the same intent.
        return cargoes(context, entrust, status, type, truckLengthOpts, subscribeId, cargoPosition);
    }

    public Intent cargoes(Context context, List<Integer> entrust, List<Integer> status) {
        return replacePackage(ConsignorViewGoodsActivity.buildIntent(context, entrust, status).putExtra("extra_refer", PageStore.referCargoes(entrust, status)));
    }

    /**
     * The shorter overloads fill in defaults: referPageName "schema", channel 0, and null tab and
     * module names.
     */
    @Override
    public Intent cargo(Context context, long cargoId, String pRec) {
        return cargo(context, cargoId, pRec, "schema");
    }

    @Override
    public Intent cargo(Context context, long cargoId, String pRec, String referPageName) {
        return cargo(context, cargoId, pRec, referPageName, null, null);
    }

    @Override
    public Intent cargo(Context context, long cargoId, String pRec, String referPageName, String referTabName, String referModName) {
        return cargo(context, cargoId, pRec, 0, referPageName, referTabName, referModName);
    }

    @Override
    public Intent cargo(Context context, long cargoId, String pRec, int channel) {
        return cargo(context, cargoId, pRec, channel, "schema");
    }

    @Override
    public Intent cargo(Context context, long cargoId, String pRec, int channel, String referPageName) {
        return cargo(context, cargoId, pRec, channel, referPageName, null, null);
    }

    /**
     * The target is resolved through the router URI, not a class, so replacePackage is not
     * applied. The module name is stored under the key "referFloorName".
     */
    @Override
    public Intent cargo(Context context, long cargoId, String pRec, int channel, String referPageName, String referTabName, String referModName) {
        Intent intent = Router.route(context, Uri.parse("ymm://view/cargo"));
        intent.putExtra("cargoId", cargoId);
        intent.putExtra("referPageName", referPageName);
        intent.putExtra("referTabName", referTabName);
        intent.putExtra("referFloorName", referModName);
        intent.putExtra("channel", channel);
        intent.putExtra("pRec", pRec);
        return intent;
    }

    @Override
    public Intent questionList(Context context, long cargoId) {
        return replacePackage(CargoDetailQuestionListActivity.buildIntent(context, cargoId));
    }

    @Override
    public Intent assigndriver(Context context, long cargoId, int cargoSource, int sourceType, boolean isBatchAssign, boolean isConsignorCenterCargoBusinessAssign) {
        return null;
    }

    @Override
    public Intent assigndriver(Context context, long cargoId, long publisherId, boolean isTransCargo, boolean isTransAssign) {
        return null;
    }

    @Override
    public Intent entrustCargo(Context context) {
        return null;
    }

    @Override
    public Intent sececretCargo(Context context) {
        return null;
    }

    @Override
    public Intent checkPushSettings(Context context) {
        return replacePackage(CheckPushSettingsActivity.buildIntent(context));
    }

}
