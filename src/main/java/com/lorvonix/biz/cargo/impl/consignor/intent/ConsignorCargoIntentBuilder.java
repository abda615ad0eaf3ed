/*
 * Builds the Intents that open consignor-side cargo pages, implementing CargoIntentBuilder through
 * one lazily created instance obtained from get(). Most methods create an explicit Intent with the
 * target activity's own buildIntent and pass it through replacePackage. That call moves the
 * component into the package reported by PluginUtil, so the activity resolves inside the plug-in.
 * Route-based methods instead ask Router or XRouter for an Intent from a ymm URI and return it
 * without rewriting. Many overloads only fill in defaults and forward to a fuller overload, so the
 * fullest one decides the extras.
 */
package com.lorvonix.biz.cargo.impl.consignor.intent;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.lorvonix.biz.cargo.impl.common.address.SelectAddressActivity;
import com.lorvonix.biz.cargo.impl.consignor.cargo.blackboard.PublishToastActivity;
import com.lorvonix.biz.cargo.impl.consignor.cargo.list.UpstreamOrderDetailActivity;
import com.lorvonix.biz.cargo.impl.consignor.cargo.publish.PublishCargoHelperActivity;
import com.lorvonix.biz.cargo.impl.consignor.cargo.publish.PublishCheckHelperActivity;
import com.lorvonix.biz.cargo.impl.consignor.driverchoose.ui.DriverChooseActivity;
import com.lorvonix.biz.cargo.impl.consignor.driverchoose.virtual_cargo.VirtualCargoDriverChooseActivity;
import com.lorvonix.biz.cargo.impl.consignor.ui.LocationInterestDialogActivity;
import com.lorvonix.biz.cargo.impl.mht.util.NumberUtil;
import com.lorvonix.biz.cargomatch.biz.subscribe.impl.AddSubscribeCardStyleActivity;
import com.lorvonix.biz.cargomatch.common.driver.cargo.feedback.FeedbackCargoAct;
import com.lorvonix.biz.cargomatch.common.driver.cargo.list.search.DynamicTestItemActivity;
import com.lorvonix.biz.cargomatch.common.list.ContactCustomerAct;
import com.lorvonix.biz.cargomatch.common.list.list.filter.TruckLengthAndTypePickerActivity;
import com.lorvonix.biz.cargomatch.common.list.list.filter.TruckLengthOptValue;
import com.lorvonix.biz.maintab.MaintabService;
import com.lorvonix.lib.commonbusiness.ymmbase.place.Place;
import com.lorvonix.lib.commonbusiness.ymmbase.place.PlaceManager;
import com.lorvonix.lib.componentcore.ApiManager;
import com.lorvonix.lib.xavier.XRouter;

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

public class ConsignorCargoIntentBuilder implements CargoIntentBuilder {
    /**
     * Created on the first call to get() and reused afterwards; the constructor is private, so
     * get() is the only way to obtain it.
     */
    private static ConsignorCargoIntentBuilder sInstance;

    private ConsignorCargoIntentBuilder() {}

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
     * Keeps the class name of the component but swaps its package for the plug-in package,
     * changing and returning the same Intent. An Intent without a component, such as an implicit
     * one, comes back unchanged.
     */
    public static Intent replacePackage(Intent intent) {
        ComponentName name = intent.getComponent();
        if (name == null) {
            return intent;
        }
        name = new ComponentName(getPackageName(), name.getClassName());
        intent.setComponent(name);
        return intent;
    }

    // ------------------ impl ------------------

    @Override
    public Intent subscriptionSetting(Context context, SubscribeLine line) {
        // The subscribe line travels under the extra_subscribe key.
        Intent intent = new Intent(context, SubscribeSettingActivity.class);
        intent.putExtra("extra_subscribe", line);
        return replacePackage(intent);
    }

    @Override
    public Intent cargoes(Context context, int entrust, int cargoType) {
        // Wraps each single value in a one-element list and hands both lists to the three-argument
        // overload, where the entrust list stays entrust and the cargoType list fills the status
        // parameter.
        List<Integer> listEntrust = new ArrayList<Integer>();
        listEntrust.add(entrust);

        List<Integer> listCargoType = new ArrayList<Integer>();
        listCargoType.add(cargoType);

        return cargoes(context, listEntrust, listCargoType);
    }

    @Override
    public Intent cargoes(Context context, List<Integer> entrust, List<Integer> status, List<Integer> type, List<TruckLengthOpt> truckLengthOpts) {
        // After the activity builds its intent, an extra_refer value computed by PageStore from
        // the entrust and status lists is added, and only then is the package rewritten.
        return replacePackage(ConsignorViewGoodsActivity.buildIntent(context, entrust, status, type, truckLengthOpts).putExtra("extra_refer", PageStore.referCargoes(entrust, status)));
    }

    @Override
    public Intent cargoes(Context context, List<Integer> entrust, List<Integer> status, List<Integer> type, List<TruckLengthOpt> truckLengthOpts, SubscribeId subscribeId, int cargoPosition) {
        return replacePackage(ConsignorViewGoodsActivity.buildIntent(context, entrust, status, type, truckLengthOpts, subscribeId, cargoPosition).putExtra("extra_refer", PageStore.referCargoes(entrust, status)));
    }

    @Override
    public Intent cargoes(Context context, List<Integer> entrust, List<Integer> status, List<Integer> type, List<TruckLengthOpt> truckLengthOpts, boolean managerAllCargoes, SubscribeId subscribeId, int cargoPosition) {
        // Gives the same intent as the subscribeId overload, whatever value managerAllCargoes
        // holds.
        return cargoes(context, entrust, status, type, truckLengthOpts, subscribeId, cargoPosition);
    }

    public Intent cargoes(Context context, List<Integer> entrust, List<Integer> status) {
        return replacePackage(ConsignorViewGoodsActivity.buildIntent(context, entrust, status).putExtra("extra_refer", PageStore.referCargoes(entrust, status)));
    }

    @Override
    public Intent cargo(Context context, long cargoId, String pRec) {
        // The cargo overloads fill in defaults and all end in the seven-argument one:
        // referPageName "schema", channel 0, and null tab and module names when these are not
        // given. For example, cargo(ctx, 5, p) yields cargoId 5, channel 0 and referPageName
        // "schema".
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

    @Override
    public Intent cargo(Context context, long cargoId, String pRec, int channel, String referPageName, String referTabName, String referModName) {
        // The detail page is reached through the ymm cargo route instead of an explicit class, so
        // no package rewrite is applied; referModName is stored under the referFloorName key.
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

    @Override
    public Intent subscribe(Context context) {
        // Passes a null source to the two-argument overload.
        return subscribe(context, null);
    }

    @Override
    public Intent subscribe(Context context, String source) {
        return replacePackage(AddSubscribeCardStyleActivity.buildIntent(context, source).putExtra("extra_refer", PageStore.referSubscribe()));
    }

    @Override
    public Intent subscribe(Context context, String source, boolean flag) {
        return replacePackage(AddSubscribeCardStyleActivity.buildIntent(context, source, flag).putExtra("extra_refer", PageStore.referSubscribe()));
    }

    @Override
    public Intent subscribe(Context context, SubscribeLine subscribeLine, String source) {
        // For editing an existing line, the String-source variant goes through buildRNEditIntent
        // and the boolean-flag variant through buildEditIntent; neither of them adds extra_refer.
        return replacePackage(AddSubscribeCardStyleActivity.buildRNEditIntent(context, subscribeLine, source));
    }

    @Override
    public Intent subscribe(Context context, SubscribeLine subscribeLine, boolean flag) {
        return replacePackage(AddSubscribeCardStyleActivity.buildEditIntent(context, subscribeLine, flag));
    }

    @Override
    public Intent dynamicTestItem(Context context) {
        return replacePackage(DynamicTestItemActivity.buildIntent(context));
    }

    /**
     * The driver's introduction page, with the query of the incoming URI.
     */
    @Override
    public Intent driverDetail(Context context, Uri uri) {
        // The raw query of the incoming URI is appended unchanged after the question mark, so its
        // parameters reach the intro route exactly as given.
        return XRouter.resolve(context, "ymm://rn.user/driverintro?" + uri.getQuery()).route();
    }

    /**
     * The main tab of nearby cargo: the short-distance plug-in's list, else the cargo plug-in's
     * nearby tab; null when the host has neither.
     */
    @Override
    public Intent nearbyCargo(Context context) {
        // Asks the main tab service for the tab position of a fragment identified by service and
        // method name, where -1 means no such tab. The short-distance list is tried first, and the
        // nearby-cargo fragment only when the first is absent.
        MaintabService maintabService = ApiManager.getImpl(MaintabService.class);
        int mainTabPos = maintabService.getMainTabPos("com.solnorix.phantom.plugin.shortdistance/ShortDistanceViewService", "getListFragment");
        if (mainTabPos == -1) {
            mainTabPos = maintabService.getMainTabPos("com.solnorix.phantom.plugin.ymm.cargo/DriverFindCargoService", "nearbyCargoFragment");
        }
        if (mainTabPos == -1) {
            return null;
        }
        // The position found becomes the index query parameter of the main route, so position 2
        // gives index=2.
        return Router.route(context, new Uri.Builder().scheme("ymm").authority("main").path("main")
                .appendQueryParameter("index", String.valueOf(mainTabPos)).build());
    }

    /**
     * The truck picker, preset with trucklength and trucktype of the URI when they are positive.
     */
    @Override
    public Intent truckTypeAndLength(Context context, Uri uri) {
        float truckLength = NumberUtil.getFloat(uri.getQueryParameter("trucklength"), -1.0f);
        int truckType = NumberUtil.getInteger(uri.getQueryParameter("trucktype"), -1);
        ArrayList<TruckLengthOpt> truckLengths = new ArrayList<>();
        ArrayList<Integer> truckTypes = new ArrayList<>();
        // A missing trucklength or trucktype leaves the -1 default, which fails these positive
        // checks and leaves that list empty, so the picker opens without a preset. For example,
        // trucklength=4.2 with trucktype=0 presets only the length 4.2.
        if (truckLength > 0.0f) {
            truckLengths.add(new TruckLengthOptValue(truckLength));
        }
        if (truckType > 0) {
            truckTypes.add(truckType);
        }
        // Both lists are passed even when empty, and the picker marks length and type as required.
        return replacePackage(new TruckLengthAndTypePickerActivity.Builder(context).withTruckLength(truckLengths)
                .withTruckType(truckTypes).setTruckTypeChoiceMode(1).setTruckLengthChoiceMode(1)
                .setTruckLengthRequired(true).setTruckTypeRequired(true).build());
    }

    /**
     * The address picker for end places, preset with the ids of selectedcityidlist (comma
     * separated) and allowing maxselect places (5 when absent).
     */
    @Override
    public Intent selectEndAddress(Context context, Uri uri) {
        String cityIdList = uri.getQueryParameter("selectedcityidlist");
        int maxSelect = NumberUtil.getInteger(uri.getQueryParameter("maxselect"), 5);
        ArrayList<Place> places = new ArrayList<>();
        if (!TextUtils.isEmpty(cityIdList)) {
            List<String> cityIds = new ArrayList<>();
            // Splitting "12,,34" gives 12, an empty piece and 34; empty pieces are dropped, so
            // only 12 and 34 are looked up.
            for (String id : cityIdList.split(",")) {
                if (!TextUtils.isEmpty(id)) {
                    cityIds.add(id);
                }
            }
            // PlaceManager resolves the ids to places and null entries are skipped, so ids it
            // cannot resolve do not appear. An empty or missing id list gives an empty preset.
            for (Place place : PlaceManager.getInstance(context).getPlaceList(cityIds)) {
                if (place != null) {
                    places.add(place);
                }
            }
        }
        return replacePackage(SelectAddressActivity.buildIntent(context, false, places, maxSelect));
    }

    /**
     * The remaining builders each wrap one target activity's buildIntent in the package rewrite.
     */
    public Intent cargoContactCustomer(Context context, String traceId, String cargoId, String orderId) {
        return replacePackage(ContactCustomerAct.intent(context, traceId, cargoId, orderId));
    }

    public Intent cargoFeedback(Context context, String cargoId) {
        return replacePackage(FeedbackCargoAct.buildIntent(context, cargoId));
    }

    /**
     * The native publish flow, with the extras of the publish route.
     */
    public Intent post(Context context, Bundle extras) {
        return replacePackage(PublishCargoHelperActivity.buildIntent(context, extras));
    }

    public Intent deliver(Context context, int from, int to, int scene, long id) {
        return replacePackage(PublishCheckHelperActivity.buildIntent(context, from, to, scene, id));
    }

    public Intent upstreamOrderDetail(Context context, long upstreamOrderId) {
        return replacePackage(UpstreamOrderDetailActivity.buildIntent(context, upstreamOrderId));
    }

    public Intent cargoPublishToast(Context context, String title, String subTitle) {
        return replacePackage(PublishToastActivity.buildIntent(context, title, subTitle));
    }

    public Intent locationInterest(Context context, String title, String content, String image, String button, String url) {
        return replacePackage(LocationInterestDialogActivity.buildIntent(context, title, image, content, button, url));
    }

    /**
     * Picking the driver of a published cargo; a privacy cargo has its own picker.
     */
    public Intent assign(Context context, long cargoId, int userCargoType, int fee, int contractCount, boolean isPrivacy) {
        if (isPrivacy) {
            // The privacy picker receives no fee. contractCount is reduced to whether it is above
            // zero, so 3 passes true and 0 passes false, and the scene string is publishing.
            return replacePackage(VirtualCargoDriverChooseActivity.buildIntent(context, cargoId, userCargoType, false, "publishing", contractCount > 0, null));
        }
        // Other cargoes use the regular picker, which receives fee and contractCount as numbers.
        return replacePackage(DriverChooseActivity.buildIntent(context, cargoId, userCargoType, fee, contractCount));
    }

    /**
     * Picking a driver from the delete dialog, with the reason of the deletion.
     */
    public Intent assignFromDeleteCargo(Context context, long cargoId, String deleteReason) {
        // Uses the DriverChooseActivity overload that takes a leading boolean and the deletion
        // reason in place of fee and count.
        return replacePackage(DriverChooseActivity.buildIntent(context, true, cargoId, deleteReason));
    }

}
