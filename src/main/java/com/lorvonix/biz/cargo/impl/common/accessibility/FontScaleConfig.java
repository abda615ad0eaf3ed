/*
 * Stores and reads the font size choice for the cargo pages. configFontScale writes the active
 * scale to MMKV under "scale" and keeps the last non-unit scale under a separate key. The
 * per-scale unit flags live in the "font" SharedPreferences. Both configUseUnit overloads write
 * those flags first and then call configFontScale, which reads them back. getFontType and
 * shouldShowBigFont fall back to the system font scale, where 1.1 or more counts as big, when
 * nothing is stored or unit mode is stored.
 */
package com.lorvonix.biz.cargo.impl.common.accessibility;

import android.content.Context;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.tencent.mmkv.MMKV;
import com.lorvonix.biz.cargo.impl.PluginCargoContextUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.AppClientUtil;

public class FontScaleConfig {
    //一倍大小字体
    public static final int SCALE_NORMAL = 0;
    //大字体
    public static final int SCALE_BIG = 1;
    //单位字体
    public static final int SCALE_UNIT = 2;
    private static final String KEY_SCALE = "scale";
    private static final String PREF_NAME_FONT = "font";
    private static final String KEY_SHOW_CONFIG_ENTRY_IN_CARGOES_PAGE = "entry";

    /**
     * Values other than 0, 1 and 2 are ignored. For a valid type, the stored scale becomes
     * SCALE_UNIT when that type's unit flag is set; for example, configFontScale(1) with FONT_1
     * true stores 2. LAST_SCALE_TYPE is updated only for 0 or 1, so it keeps the base size while
     * unit mode is on.
     */
    public static void configFontScale(int configType) {
        AppMethodBeat.i(221366);
        if (configType != SCALE_NORMAL && configType != SCALE_BIG && configType != SCALE_UNIT) {
            AppMethodBeat.o(221366);
            return;
        }
        MMKV.defaultMMKV().encode(KEY_SCALE, isUseFontUnit(configType) ? SCALE_UNIT : configType);
        if (configType != SCALE_UNIT) {
            MMKV.defaultMMKV().encode("LAST_SCALE_TYPE", configType);
        }
        AppMethodBeat.o(221366);
    }

    /**
     * Unit mode is kept as a flag on the current base type. Turning it off reapplies that base
     * size; for example, base 1 with false stores FONT_1=false and scale 1.
     */
    public static void configUseUnit(boolean isUseUnit) {
        AppMethodBeat.i(221367);
        // This reads the base type before anything is written. The flag is stored first, so
        // configFontScale sees the new flag for this type.
        int currentScale = getLastScaleType();
        updateFontUseUnitStatus(currentScale, isUseUnit);
        configFontScale(isUseUnit ? SCALE_UNIT : currentScale);
        AppMethodBeat.o(221367);
    }

    /**
     * commit() writes synchronously, so the isUseFontUnit read inside the configFontScale call
     * that follows already sees the new flag.
     */
    private static void updateFontUseUnitStatus(int configType, boolean isUseUnit) {
        AppMethodBeat.i(221368);
        PluginCargoContextUtil.get().getSharedPreferences(PREF_NAME_FONT, Context.MODE_PRIVATE).edit().putBoolean("FONT_" + configType, isUseUnit).commit();
        AppMethodBeat.o(221368);
    }

    /**
     * Flags for both sizes are written only on the first configuration. After that only false
     * values are written, so a later call can clear a flag but never set one. For example, a call
     * that is not the first, with small true and big false, writes only FONT_1=false and then
     * reapplies the last base type.
     */
    public static void configUseUnit(boolean smallFontConfigUseUnit, boolean bigFontConfigUseUnit, boolean isFirstConfigUseUnit) {
        AppMethodBeat.i(221369);
        if (isFirstConfigUseUnit) {
            updateFontUseUnitStatus(SCALE_NORMAL, smallFontConfigUseUnit);
            updateFontUseUnitStatus(SCALE_BIG, bigFontConfigUseUnit);
        }
        if (!smallFontConfigUseUnit) {
            updateFontUseUnitStatus(SCALE_NORMAL, smallFontConfigUseUnit);
        }
        if (!bigFontConfigUseUnit) {
            updateFontUseUnitStatus(SCALE_BIG, bigFontConfigUseUnit);
        }
        // Unit mode is forced only on a first configuration with at least one flag on. Otherwise
        // the last base type is reapplied, and configFontScale picks unit mode from that type's
        // flag.
        configFontScale((isFirstConfigUseUnit && (smallFontConfigUseUnit || bigFontConfigUseUnit)) ? SCALE_UNIT : getLastScaleType());
        AppMethodBeat.o(221369);
    }

    public static boolean isUseFontUnit(int fontType) {
        AppMethodBeat.i(221370);
        boolean useUnit = PluginCargoContextUtil.get().getSharedPreferences(PREF_NAME_FONT, Context.MODE_PRIVATE).getBoolean("FONT_" + fontType, false);
        AppMethodBeat.o(221370);
        return useUnit;
    }

    /**
     * When AppClientUtil.isHCBApp() is true, the stored value is ignored and the type comes from
     * the system font scale: 1.15 gives 1 and 1.0 gives 0.
     */
    public static int getLastScaleType() {
        int lastScaleType = 0;
        AppMethodBeat.i(221371);
        if (AppClientUtil.isHCBApp()) {
            if (PluginCargoContextUtil.get().getResources().getConfiguration().fontScale >= 1.1f) {
                lastScaleType = 1;
            }
        } else {
            lastScaleType = MMKV.defaultMMKV().decodeInt("LAST_SCALE_TYPE", 0);
        }
        AppMethodBeat.o(221371);
        return lastScaleType;
    }

    public static boolean shouldShowBigFont() {
        AppMethodBeat.i(221372);
        switch (getFontType()) {
            case 0:
                AppMethodBeat.o(221372);
                return false;
            case 1:
                AppMethodBeat.o(221372);
                return true;
            // Covers SCALE_UNIT and any other stored value; big fonts then follow the system font
            // scale.
            default:
                boolean bigFontScale = PluginCargoContextUtil.get().getResources().getConfiguration().fontScale >= 1.1f;
                AppMethodBeat.o(221372);
                return bigFontScale;
        }
    }

    public static int getFontType() {
        AppMethodBeat.i(221373);
        // The default applies only while no scale has been stored.
        int fontType = MMKV.defaultMMKV().decodeInt(KEY_SCALE, PluginCargoContextUtil.get().getResources().getConfiguration().fontScale >= 1.1f ? 1 : 0);
        AppMethodBeat.o(221373);
        return fontType;
    }

    public static void saveShouldShowFontConfigEntryInCargoListPage(boolean show) {
        AppMethodBeat.i(221374);
        // apply() writes in the background, unlike the commit() used for the unit flags.
        PluginCargoContextUtil.get().getSharedPreferences(PREF_NAME_FONT, Context.MODE_PRIVATE).edit().putBoolean(KEY_SHOW_CONFIG_ENTRY_IN_CARGOES_PAGE, show).apply();
        AppMethodBeat.o(221374);
    }
}
