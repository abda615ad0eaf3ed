/*
 * Turns one JSON object describing a cargo-detail UI component into the matching bean subclass,
 * using its "componentType" string to choose the class. Gson calls deserialize for each
 * MBComponentBean it meets. The method reads the type key, then re-parses the whole object through
 * JsonUtil as the chosen concrete class. Missing, null or unmatched types, and a null parse
 * result, all give a plain MBComponentBean, so callers get a non-null bean whenever no exception
 * is thrown.
 */
package com.lorvonix.biz.cargo.impl.common.detail.ui.deserializer;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.cargo.impl.common.detail.ui.bean.MBAdvertisementComponentBean;
import com.lorvonix.biz.cargo.impl.common.detail.ui.bean.MBComponentBean;
import com.lorvonix.biz.cargo.impl.common.detail.ui.bean.MBConsignorInfoBizComponentBean;
import com.lorvonix.biz.cargo.impl.common.detail.ui.bean.MBCountDownTimerChangeImageComponentBean;
import com.lorvonix.biz.cargo.impl.common.detail.ui.bean.MBCountDownTimerComponentBean;
import com.lorvonix.biz.cargo.impl.common.detail.ui.bean.MBDetailStartingDialogComponentBean;
import com.lorvonix.biz.cargo.impl.common.detail.ui.bean.MBDialogAdvertisementComponentBean;
import com.lorvonix.biz.cargo.impl.common.detail.ui.bean.MBFloatComponentBean;
import com.lorvonix.biz.cargo.impl.common.detail.ui.bean.MBHorseRaceLampBean;
import com.lorvonix.biz.cargo.impl.common.detail.ui.bean.MBIconCheckTextsComponentBean;
import com.lorvonix.biz.cargo.impl.common.detail.ui.bean.MBIconTextComponentBean;
import com.lorvonix.biz.cargo.impl.common.detail.ui.bean.MBImageAdvertisementComponentBean;
import com.lorvonix.biz.cargo.impl.common.detail.ui.bean.MBImageButtonComponentBean;
import com.lorvonix.biz.cargo.impl.common.detail.ui.bean.MBKeyValueComponentBean;
import com.lorvonix.biz.cargo.impl.common.detail.ui.bean.MBLoadingInfoBizComponentBean;
import com.lorvonix.biz.cargo.impl.common.detail.ui.bean.MBLoadingInfoPrivacyBizComponentBean;
import com.lorvonix.biz.cargo.impl.common.detail.ui.bean.MBPageGuideComponentBean;
import com.lorvonix.biz.cargo.impl.common.detail.ui.bean.MBPrivacyImageComponentBean;
import com.lorvonix.biz.cargo.impl.common.detail.ui.bean.MBSchedulerCaseCountdownBean;
import com.lorvonix.biz.cargo.impl.common.detail.ui.bean.MBScrollingTextComponentBean;
import com.lorvonix.biz.cargo.impl.common.detail.ui.bean.MBShareTruckFreightComponentBean;
import com.lorvonix.biz.cargo.impl.common.detail.ui.bean.MBShareTruckStatusComponentBean;
import com.lorvonix.biz.cargo.impl.common.detail.ui.bean.MBShortDistanceCountDownComponentBean;
import com.lorvonix.biz.cargo.impl.common.detail.ui.bean.MBShortDistanceExpenseComponentBean;
import com.lorvonix.biz.cargo.impl.common.detail.ui.bean.MBShortDistanceProhibitDriverGrabComponentBean;
import com.lorvonix.biz.cargo.impl.common.detail.ui.bean.MBShortDistanceProtocolComponentBean;
import com.lorvonix.biz.cargo.impl.common.detail.ui.bean.MBShortDistanceStatusComponentBean;
import com.lorvonix.biz.cargo.impl.common.detail.ui.bean.MBSingleDisplayComponentBean;
import com.lorvonix.biz.cargo.impl.common.detail.ui.bean.MBSingleTextBean;
import com.lorvonix.biz.cargo.impl.common.detail.ui.bean.MBSloganComponentBean;
import com.lorvonix.biz.cargo.impl.common.detail.ui.bean.MBSpaceComponentBean;
import com.lorvonix.biz.cargo.impl.common.detail.ui.bean.MBSubscribeRouteBizComponentBean;
import com.lorvonix.biz.cargo.impl.common.detail.ui.bean.MBTextComponentBean;
import com.lorvonix.biz.cargo.impl.common.detail.ui.bean.MBTextTransparentComponentBean;
import com.lorvonix.biz.cargo.impl.common.detail.ui.bean.MBTipsComponentBean;
import com.lorvonix.biz.cargo.impl.common.detail.ui.bean.MBTopTipsComponentBean;
import com.lorvonix.biz.cargo.impl.common.detail.ui.bean.MBTwoIconTextComponentBean;
import com.lorvonix.lib.commonbusiness.ymmbase.util.JsonUtil;

import java.lang.reflect.Type;

/**
 * Registered as a Gson JsonDeserializer for the base type, so lists typed as MBComponentBean can
 * hold the concrete subclasses picked here; it keeps no state between calls.
 */
public class CargoDetailDeserializer implements JsonDeserializer<MBComponentBean> {

    /**
     * Discriminator key read from each component object; the values it is compared with are the
     * case labels in deserialize.
     */
    private static final String KEY_TYPE = "componentType";

    /**
     * Returns a concrete bean for one component, or a base bean when the type cannot be resolved;
     * typeOfT and context are not used, since parsing goes through JsonUtil.
     */
    @Override
    public MBComponentBean deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        // Tracing entry mark; every return path below calls AppMethodBeat.o with the same id
        // before returning, and a new early return must do the same.
        AppMethodBeat.i(223069);
        // Gson throws IllegalStateException here when the element is not a JSON object (for
        // example an array or a string), so such input leaves the method with an exception rather
        // than a fallback bean.
        JsonObject jsonObject = json.getAsJsonObject();
        // An object without "componentType", such as {"title":"x"}, yields an empty base bean
        // instead of failing the whole parse.
        if (jsonObject == null || !jsonObject.has(KEY_TYPE)) {
            MBComponentBean mBComponentBean = new MBComponentBean();
            AppMethodBeat.o(223069);
            return mBComponentBean;
        }
        // The key exists at this point, but its value may still be JSON null, as in
        // {"componentType":null}.
        final JsonElement typeJsonElement = jsonObject.get(KEY_TYPE);
        // A JSON null type is treated like a missing one and gives a base bean, because calling
        // getAsString on JsonNull would throw.
        if (typeJsonElement == null || typeJsonElement.isJsonNull()) {
            MBComponentBean mBComponentBean2 = new MBComponentBean();
            AppMethodBeat.o(223069);
            return mBComponentBean2;
        }
        // A numeric type such as 12 becomes the string "12", matches no case and falls to default;
        // an object or array value makes Gson throw here.
        final String type = typeJsonElement.getAsString();

        // Picks the bean class by component type; unknown types yield an empty bean.
        MBComponentBean temp = null;
        // String switch compares with equals, so matching is exact and case-sensitive:
        // "mbtextcomponent" or a value with trailing spaces goes to default.
        switch (type) {
            case "MBLoadingInfoBizComponent":
                // The whole object, componentType included, is written back to a string and parsed
                // again as the concrete class, so every field of the component reaches the
                // subclass.
                temp = JsonUtil.fromJson(jsonObject.toString(), MBLoadingInfoBizComponentBean.class);
                break;
            case "MBLoadingInfoPrivacyBizComponent":
                temp = JsonUtil.fromJson(jsonObject.toString(), MBLoadingInfoPrivacyBizComponentBean.class);
                break;
            case "MBConsignorInfoBizComponent":
                temp = JsonUtil.fromJson(jsonObject.toString(), MBConsignorInfoBizComponentBean.class);
                break;
            case "MBCountDownTimerComponent":
                temp = JsonUtil.fromJson(jsonObject.toString(), MBCountDownTimerComponentBean.class);
                break;
            case "MBShortDistanceStatusComponent":
                temp = JsonUtil.fromJson(jsonObject.toString(), MBShortDistanceStatusComponentBean.class);
                break;
            case "MBShortDistanceExpenseComponent":
                temp = JsonUtil.fromJson(jsonObject.toString(), MBShortDistanceExpenseComponentBean.class);
                break;
            case "MBShortDistanceProtocolComponent":
                temp = JsonUtil.fromJson(jsonObject.toString(), MBShortDistanceProtocolComponentBean.class);
                break;
            case "MBCountDownTimerChangeImageComponent":
                temp = JsonUtil.fromJson(jsonObject.toString(), MBCountDownTimerChangeImageComponentBean.class);
                break;
            case "MBKeyValueComponent":
                temp = JsonUtil.fromJson(jsonObject.toString(), MBKeyValueComponentBean.class);
                break;
            case "MBAdvertisementComponent":
                temp = JsonUtil.fromJson(jsonObject.toString(), MBAdvertisementComponentBean.class);
                break;
            case "MBTextComponent":
                temp = JsonUtil.fromJson(jsonObject.toString(), MBTextComponentBean.class);
                break;
            // The type string and the bean name differ here: "MBImageComponent" is parsed as
            // MBImageAdvertisementComponentBean, so a search by bean name will not find this
            // label.
            case "MBImageComponent":
                temp = JsonUtil.fromJson(jsonObject.toString(), MBImageAdvertisementComponentBean.class);
                break;
            case "MBDialogAdvertisementComponent":
                temp = JsonUtil.fromJson(jsonObject.toString(), MBDialogAdvertisementComponentBean.class);
                break;
            case "MBTwoIconTextComponent":
                temp = JsonUtil.fromJson(jsonObject.toString(), MBTwoIconTextComponentBean.class);
                break;
            case "MBIconCheckTextsComponent":
                temp = JsonUtil.fromJson(jsonObject.toString(), MBIconCheckTextsComponentBean.class);
                break;
            case "MBIconTextComponent":
                temp = JsonUtil.fromJson(jsonObject.toString(), MBIconTextComponentBean.class);
                break;
            case "MBSingleDisplayComponent":
                temp = JsonUtil.fromJson(jsonObject.toString(), MBSingleDisplayComponentBean.class);
                break;
            case "MBTextTransparentComponent":
                temp = JsonUtil.fromJson(jsonObject.toString(), MBTextTransparentComponentBean.class);
                break;
            case "MBFloatComponent":
                temp = JsonUtil.fromJson(jsonObject.toString(), MBFloatComponentBean.class);
                break;
            case "MBSpaceComponent":
                temp = JsonUtil.fromJson(jsonObject.toString(), MBSpaceComponentBean.class);
                break;
            // "MBSingleTextViewComponent" maps to MBSingleTextBean; label and class names are not
            // derived from each other, so each new type needs its own case.
            case "MBSingleTextViewComponent":
                temp = JsonUtil.fromJson(jsonObject.toString(), MBSingleTextBean.class);
                break;
            case "MBTopTipsComponent":
                temp = JsonUtil.fromJson(jsonObject.toString(), MBTopTipsComponentBean.class);
                break;
            // Same pattern of a label that is not the bean name plus "Bean":
            // "MBHorseRaceLampComponent" gives MBHorseRaceLampBean.
            case "MBHorseRaceLampComponent":
                temp = JsonUtil.fromJson(jsonObject.toString(), MBHorseRaceLampBean.class);
                break;
            case "MBPrivacyImageComponent":
                temp = JsonUtil.fromJson(jsonObject.toString(), MBPrivacyImageComponentBean.class);
                break;
            case "MBPageGuideComponent":
                temp = JsonUtil.fromJson(jsonObject.toString(), MBPageGuideComponentBean.class);
                break;
            case "MBSloganComponent":
                temp = JsonUtil.fromJson(jsonObject.toString(), MBSloganComponentBean.class);
                break;
            case "MBTipsComponent":
                temp = JsonUtil.fromJson(jsonObject.toString(), MBTipsComponentBean.class);
                break;
            case "MBDetailStartingDialogComponent":
                temp = JsonUtil.fromJson(jsonObject.toString(), MBDetailStartingDialogComponentBean.class);
                break;
            case "MBShareTruckStatusComponent":
                temp = JsonUtil.fromJson(jsonObject.toString(), MBShareTruckStatusComponentBean.class);
                break;
            case "MBShareTruckFreightComponent":
                temp = JsonUtil.fromJson(jsonObject.toString(), MBShareTruckFreightComponentBean.class);
                break;
            // The label carries "Seconds" but the bean does not:
            // "MBShortDistanceCountDownSecondsComponent" gives
            // MBShortDistanceCountDownComponentBean.
            case "MBShortDistanceCountDownSecondsComponent":
                temp = JsonUtil.fromJson(jsonObject.toString(), MBShortDistanceCountDownComponentBean.class);
                break;
            // "MBRoundTripEntrustCountDownTimerComponent" is parsed as
            // MBSchedulerCaseCountdownBean, which shares no name part with the label.
            case "MBRoundTripEntrustCountDownTimerComponent":
                temp = JsonUtil.fromJson(jsonObject.toString(), MBSchedulerCaseCountdownBean.class);
                break;
            case "MBShortDistanceProhibitDriverGrabComponent":
                temp = JsonUtil.fromJson(jsonObject.toString(), MBShortDistanceProhibitDriverGrabComponentBean.class);
                break;
            case "MBImageButtonComponent":
                temp = JsonUtil.fromJson(jsonObject.toString(), MBImageButtonComponentBean.class);
                break;
            case "MBScrollingTextComponent":
                temp = JsonUtil.fromJson(jsonObject.toString(), MBScrollingTextComponentBean.class);
                break;
            case "MBSubscribeRouteBizComponent":
                temp = JsonUtil.fromJson(jsonObject.toString(), MBSubscribeRouteBizComponentBean.class);
                break;
            // For an unmatched type, for example "MBNewComponent", every field in the JSON is
            // dropped and only an empty base bean is returned.
            default:
                temp = new MBComponentBean();
                break;
        }
        // If the JsonUtil parse gives null, a fresh base bean is returned instead, so callers can
        // use the result without a null check.
        MBComponentBean mBComponentBean3 = temp == null ? new MBComponentBean() : temp;
        // Closing trace mark for the main path, paired with the entry mark at the top of the
        // method.
        AppMethodBeat.o(223069);
        return mBComponentBean3;
    }
}
