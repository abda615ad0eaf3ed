/*
 * Defines string constants that name UI components, grouped into two nested interfaces, Common and
 * Biz, with no logic of their own. Because interface fields are implicitly public static final,
 * callers read them as ParseKey.Common.X or ParseKey.Biz.X without creating anything. Each value
 * is a plain string literal.
 */
package com.lorvonix.biz.cargo.impl.common.detail.ui.helper;

public interface ParseKey {
    /**
     * Holds the component-name strings in the Common group; each constant's value matches its
     * name's wording except for the added Component suffix.
     */
    interface Common {
        String MB_KEY_VALUE_COMPONENT = "MBKeyValueComponent";
        String MB_SLOGAN_COMPONENT = "MBSloganComponent";
        String MB_HORSE_RACE_LAMP_COMPONENT = "MBHorseRaceLampComponent";
        String MB_TEXT_COMPONENT = "MBTextComponent";
        String MB_ADVERTISEMENT_COMPONENT = "MBAdvertisementComponent";
        String MB_TEXT_TRANSPARENT_COMPONENT = "MBTextTransparentComponent";

        String MB_TWO_ICON_TEXT_COMPONENT = "MBTwoIconTextComponent";
        String MB_IMAGE_COMPONENT = "MBImageComponent";
        String MB_ICON_TEXT_COMPONENT = "MBIconTextComponent";
        String MB_SINGLE_DISPLAY_COMPONENT = "MBSingleDisplayComponent";
        String MB_ICON_CHECK_TEXTS_COMPONENT = "MBIconCheckTextsComponent";
        String MB_DIALOG_ADVERTISEMENT_COMPONENT = "MBDialogAdvertisementComponent";
        String MB_SPACE_COMPONENT = "MBSpaceComponent";
        String MB_SINGLE_TEXTVIEW_COMPONENT = "MBSingleTextViewComponent";
        String MB_TOP_TIPS_COMPONENT = "MBTopTipsComponent";
        String MB_SHARE_TRUCK_STATUS_COMPONENT = "MBShareTruckStatusComponent";
        String MB_TIPS_COMPONENT = "MBTipsComponent";

        String MB_FLOAT_COMPONENT = "MBFloatComponent";

        String MB_PRIVACY_IMAGE_COMPONENT = "MBPrivacyImageComponent";

        String MB_PAGE_GUIDE_COMPONENT = "MBPageGuideComponent";
        String MB_DETAIL_STARTING_DIALOG_COMPONENT = "MBDetailStartingDialogComponent";
    }

    /**
     * Holds the component-name strings in the Biz group, kept apart from Common so the two sets
     * can be referenced separately.
     */
    interface Biz {
        String MB_CONSIGNOR_INFO_BIZ_COMPONENT = "MBConsignorInfoBizComponent";
        String MB_LOADING_INFO_BIZ_COMPONENT = "MBLoadingInfoBizComponent";
        String MB_LOADING_INFO_PRIVACY_BIZ_COMPONENT = "MBLoadingInfoPrivacyBizComponent";
        /**
         * The constant name and its string value differ here, and the value ends in
         * CountDownTimerComponent; any lookup compares against the value, not the constant name.
         */
        String MB_ROUND_TRIP_ENTRUST_COMPONENT = "MBRoundTripEntrustCountDownTimerComponent";
        String MB_SUBSCRIBE_ROUTE_BIZ_COMPONENT = "MBSubscribeRouteBizComponent";
        String MB_COUNT_DOWN_TIMER = "MBCountDownTimerComponent";
        String MB_COUNT_DOWN_TIMER_CHANGE_IMAGE_COMPONENT = "MBCountDownTimerChangeImageComponent";
        String MB_SHORT_DISTANCE_STATUS_COMPONENT = "MBShortDistanceStatusComponent";
        String MB_SHORT_DISTANCE_PROTOCOL_COMPONENT = "MBShortDistanceProtocolComponent";
        /**
         * The name says price but the value says Freight; code comparing strings sees only the
         * value.
         */
        String MB_SHARE_TRUCK_PRICE_COMPONENT = "MBShareTruckFreightComponent";
        String MB_SHORT_DISTANCE_EXPENSE_COMPONENT = "MBShortDistanceExpenseComponent";
        String MB_SHORT_DISTANCE_PROHIBIT_DRIVER_GRAB_COMPONENT = "MBShortDistanceProhibitDriverGrabComponent";
        String MB_SHORT_DISTANCE_COUNTDOWN_SECONDS_COMPONENT = "MBShortDistanceCountDownSecondsComponent";
        String MB_IMAGE_BUTTON_COMPONENT = "MBImageButtonComponent";
        String MB_SCROLLING_TEXT_COMPONENT = "MBScrollingTextComponent";
    }

}
