/*
 * Chooses between two parallel sets of colors, resources and themes according to
 * AppClientUtil.isYMMApp(), which the public getters and setters consult on each call. Some
 * getters return a color int already parsed from a hex string, and others return a resource id
 * (drawable, color or view id), so a caller must know which kind it gets. The view setters take
 * both candidate ids and apply the chosen one. The theme setters apply a style to an Activity and
 * then pass it to dealAndroid8, which on API level 26 resets a fixed screen orientation through
 * reflection when the applied theme is translucent or floating.
 */
package com.lorvonix.biz.order.impl.common.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorvonix.biz.order.impl.R;
import com.lorvonix.lib.commonbusiness.ymmbase.util.AppClientUtil;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class StyleUtil {

    /**
     * Returns a drawable resource id, not a color; the drawable getters below work the same way,
     * and their results belong in calls such as setBackgroundResource or setImageResource.
     */
    public static int getOrderShapeRectStrokePrimary() {
        if (AppClientUtil.isYMMApp()) {
            return R.drawable.order_shape_rect_stroke_primary;
        }
        return R.drawable.order_shape_rect_stroke_primary_hcb;
    }

    /**
     * Returns a color int already parsed by Color.parseColor, usable directly in setTextColor or
     * setBackgroundColor; eight-digit strings carry alpha in the leading pair, and six-digit ones
     * get full opacity.
     */
    public static int getOrderListItemButtonTextPrimary() {
        if (AppClientUtil.isYMMApp()) {
            return Color.parseColor("#FFfa871e");
        }
        return Color.parseColor("#FF4998F7");
    }

    public static int getCargoCommonObColor() {
        if (AppClientUtil.isYMMApp()) {
            return Color.parseColor("#FFfa871e");
        }
        return Color.parseColor("#FF4FA0FB");
    }

    public static int getOrderBarTitleFocused() {
        if (AppClientUtil.isYMMApp()) {
            return Color.parseColor("#ffffff");
        }
        return Color.parseColor("#333333");
    }

    public static int getOrderBarTitleUnfocused() {
        if (AppClientUtil.isYMMApp()) {
            // The eight-digit form has a leading alpha pair below FF, so this color is partly
            // transparent, unlike the opaque result of getOrderBarTitleFocused.
            return Color.parseColor("#a3ffffff");
        }
        return Color.parseColor("#999999");
    }

    public static int getOrderTabBg() {
        if (AppClientUtil.isYMMApp()) {
            return Color.parseColor("#FFfa871e");
        }
        return Color.parseColor("#ffffff");
    }


    public static int getThemeColor() {
        if (AppClientUtil.isYMMApp()) {
            return Color.parseColor("#FA871E");
        }
        return Color.parseColor("#4FA0FB");
    }

    public static int getThemeColorLight() {
        if (AppClientUtil.isYMMApp()) {
            return Color.parseColor("#fcefe7");
        }
        return Color.parseColor("#eff6fe");
    }

    public static int getOrderShapeRectStrokeNew() {
        if (AppClientUtil.isYMMApp()) {
            return R.drawable.order_shape_rect_stroke_new_ymm;
        }
        return R.drawable.order_shape_rect_stroke_new_hcb;
    }

    /**
     * Shares its two results with getOrderColorPrimary and getCmtTagTextColor through the private
     * helpers, so editing a helper changes all three.
     */
    public static int getDlgOkBtnTextColor() {
        if (AppClientUtil.isYMMApp()) {
            return getCargoColorPrimaryYMM();
        }
        return getCargoColorSecondaryHCB();
    }

    public static int getOrderColorPrimary() {
        if (AppClientUtil.isYMMApp()) {
            return getCargoColorPrimaryYMM();
        }
        return getCargoColorSecondaryHCB();
    }

    public static int getCargoTitleBtnBackLight() {
        if (AppClientUtil.isYMMApp()) {
            return R.drawable.cargo_title_btn_back_light_ymm;
        }
        return R.drawable.cargo_title_btn_back_light_hcb;
    }

    public static int getCargoIconCheckboxOff() {
        if (AppClientUtil.isYMMApp()) {
            return R.drawable.cargo_icon_checkbox_off_ymm;
        }
        return R.drawable.cargo_icon_checkbox_off_hcb;
    }

    public static int getCargoIconCheckboxChecked() {
        if (AppClientUtil.isYMMApp()) {
            return R.drawable.cargo_icon_checkbox_checked_ymm;
        }
        return R.drawable.cargo_icon_checkbox_checked_hcb;
    }

    public static int getImBack() {
        if (AppClientUtil.isYMMApp()) {
            return R.drawable.im_back_ymm;
        }
        return R.drawable.im_back_hcb;
    }

    public static int getCargoIconCargoPaySuccess() {
        if (AppClientUtil.isYMMApp()) {
            return R.drawable.cargo_icon_cargo_pay_success_ymm;
        }
        return R.drawable.cargo_icon_cargo_pay_success_hcb;
    }

    public static int getIcOrderComplainTitle() {
        if (AppClientUtil.isYMMApp()) {
            return R.drawable.ic_order_complain_title_ymm;
        }
        return R.drawable.ic_order_complain_title_hcb;
    }

    public static int getCargoTitleBarReverseBg() {
        if (AppClientUtil.isYMMApp()) {
            return Color.parseColor("#FFFFFFFF");
        }
        return Color.parseColor("#FFFFCE26");
    }

    public static int getCargoTitleBarLightBg() {
        if (AppClientUtil.isYMMApp()) {
            return Color.parseColor("#FFfa871e");
        }
        return Color.parseColor("#FF4998F7");
    }

    public static int getThemeColorNewDesign() {
        if (AppClientUtil.isYMMApp()) {
            return Color.parseColor("#FF5E00");
        }
        return Color.parseColor("#4FA0FB");
    }

    /**
     * Returns a color resource id rather than a color int, so callers must resolve it through
     * Resources before using it as a color.
     */
    public static int getOrderReceiptEditBtn() {
        if (AppClientUtil.isYMMApp()) {
            return R.color.order_receipt_edit_btn_ymm;
        }
        return R.color.order_receipt_edit_btn_hcb;
    }

    public static int getCmtTagTextColor() {
        if (AppClientUtil.isYMMApp()) {
            return getCargoColorPrimaryYMM();
        }
        return getCargoColorSecondaryHCB();
    }

    /**
     * The YMM branch uses its own literal instead of getCargoColorPrimaryYMM, so changing that
     * helper leaves this color as it is; only the other branch follows getCargoColorSecondaryHCB.
     */
    public static int getOrderCommentManagerBtn() {
        if (AppClientUtil.isYMMApp()) {
            return Color.parseColor("#FC8700");
        }
        return getCargoColorSecondaryHCB();
    }

    private static int getCargoColorPrimaryYMM() {
        return Color.parseColor("#FFfa871e");
    }

    private static int getCargoColorSecondaryHCB() {
        return Color.parseColor("#FF4FA0FB");
    }

    /**
     * Returns a view id, meant for a lookup such as findViewById on a layout that contains the
     * chosen id.
     */
    public static int getTagsContainer() {
        if (AppClientUtil.isYMMApp()) {
            return R.id.tags_container_ymm;
        }
        return R.id.tags_container_hcb;
    }

    public static int getSelCommentTag() {
        if (AppClientUtil.isYMMApp()) {
            return R.drawable.sel_comment_tag;
        }
        return R.drawable.sel_comment_tag_hcb;
    }

    /**
     * Activity.setTheme only affects views inflated afterwards, so this belongs before
     * setContentView; the orientation check then reads the new theme.
     */
    public static void setLightTheme(Activity activity) {
        if (AppClientUtil.isYMMApp()) {
            activity.setTheme(R.style.CargoCommonThemeYMM_Light);
        } else {
            activity.setTheme(R.style.CargoCommonThemeHCB_Light);
        }
        dealAndroid8(activity);
    }

    public static void setLightThemeTransparent(Activity activity) {
        setTheme(activity, R.style.CargoCommonThemeYMM_Light_Transparent, R.style.CargoCommonThemeHCB_Light_Transparent);
    }

    public static void setCashierDialogTheme(Activity activity) {
        setTheme(activity, R.style.cashierDialogThemeYMM, R.style.cashierDialogThemeHCB);
    }

    public static void setPayLoadingDialogTheme(Activity activity) {
        setTheme(activity, R.style.PayLoadingDialogThemeYMM, R.style.PayLoadingDialogThemeHCB);
    }

    /**
     * Ignores a null activity. With no current theme it falls back to setTheme. Otherwise
     * applyStyle with force true lays the chosen style over the existing theme, so the style's
     * attributes replace ones already set while the theme's other attributes stay.
     */
    private static void setTheme(Activity activity, int stylesYmm, int stylesHcb) {
        if (activity == null) {
            return;
        }

        if (activity.getTheme() == null) {
            if (AppClientUtil.isYMMApp()) {
                activity.setTheme(stylesYmm);
            } else {
                activity.setTheme(stylesHcb);
            }
            // Each branch ends in dealAndroid8 after the style is in place, so the translucency
            // check sees the chosen style's window attributes.
            dealAndroid8(activity);
            return;
        }

        if (AppClientUtil.isYMMApp()) {
            activity.getTheme().applyStyle(stylesYmm, true);
        } else {
            activity.getTheme().applyStyle(stylesHcb, true);
        }
        dealAndroid8(activity);
    }

    public static void setQRCTheme(Activity activity) {
        if (AppClientUtil.isYMMApp()) {
            activity.setTheme(R.style.QRCThemeYMM);
        } else {
            activity.setTheme(R.style.QRCThemeHCB);
        }
        dealAndroid8(activity);
    }

    /**
     * Resolves the chosen color resource id to a single color int; a null view or context makes
     * the call do nothing.
     */
    public static void setTextColor(Context context, TextView textView, int resIdYmm, int resIdHcb) {
        if (textView == null || context == null) {
            return;
        }
        textView.setTextColor(context.getResources().getColor(AppClientUtil.isYMMApp() ? resIdYmm : resIdHcb));
    }

    /**
     * Resolves the chosen id as a ColorStateList, so a selector resource can give the text a
     * different color per state, such as pressed or selected.
     */
    public static void setTextColorList(Context context, TextView textView, int resIdYmm, int resIdHcb) {
        if (textView == null || context == null) {
            return;
        }
        textView.setTextColor(context.getResources().getColorStateList(AppClientUtil.isYMMApp() ? resIdYmm : resIdHcb));
    }

    /**
     * The ImageView resolves the chosen drawable id itself, so no Context is needed here.
     */
    public static void setImageSrc(ImageView imageView, int resIdYmm, int resIdHcb) {
        if (imageView == null) {
            return;
        }
        imageView.setImageResource(AppClientUtil.isYMMApp() ? resIdYmm : resIdHcb);
    }

    public static void setViewBackgroundColor(Context context, View view, int resIdYmm, int resIdHcb) {
        if (view == null || context == null) {
            return;
        }
        view.setBackgroundColor(context.getResources().getColor(AppClientUtil.isYMMApp() ? resIdYmm : resIdHcb));
    }

    public static void setViewBackgroundResource(View view, int resIdYmm, int resIdHcb) {
        if (view == null) {
            return;
        }
        view.setBackgroundResource(AppClientUtil.isYMMApp() ? resIdYmm : resIdHcb);
    }

    /**
     * Acts only when SDK_INT is exactly 26, the Android 8.0 level, where a fixed orientation on a
     * translucent or floating activity is known to raise an exception; on that level it clears the
     * orientation only for such themes.
     */
    public static void dealAndroid8(Context context) {
        if (Build.VERSION.SDK_INT == 26) {
            if (isTranslucentOrFloating(context)) {
                fixOrientation(context);
            }
        }
    }

    private static boolean fixOrientation(Context activity) {
        try {
            // Writes into the private mActivityInfo field of Activity. If the Context is not an
            // Activity or the field is absent, the exception is caught and printed, false is
            // returned, and the orientation stays unchanged.
            Field field = Activity.class.getDeclaredField("mActivityInfo");
            field.setAccessible(true);
            ActivityInfo o = (ActivityInfo) field.get(activity);
            o.screenOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
            field.setAccessible(false);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    private static boolean isTranslucentOrFloating(Context activity) {
        boolean isTranslucentOrFloating = false;
        try {
            // Reads the hidden Window styleable array by reflection, then resolves it against the
            // context's theme, so the result reflects the style just applied.
            int[] styleableRes = (int[]) Class.forName("com.android.internal.R$styleable")
                    .getField("Window").get(null);
            final TypedArray ta = activity.obtainStyledAttributes(styleableRes);
            try {
                // Invokes the hidden static ActivityInfo.isTranslucentOrFloating with that
                // TypedArray; any reflection failure is caught below and leaves the result false,
                // so no orientation change happens.
                Method m = ActivityInfo.class.getMethod("isTranslucentOrFloating",
                        TypedArray.class);
                m.setAccessible(true);
                isTranslucentOrFloating = (boolean) m.invoke(null, ta);
                m.setAccessible(false);
            } finally {
                // Recycling in finally returns the TypedArray even when the reflective call
                // throws.
                ta.recycle();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isTranslucentOrFloating;

    }
}
