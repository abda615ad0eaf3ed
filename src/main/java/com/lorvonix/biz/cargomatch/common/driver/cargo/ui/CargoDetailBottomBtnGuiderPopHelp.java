/*
 * Holds key-value store keys for the cargo detail bottom-button guide and reads the newcomer flag
 * from dynamic config. The keys join the prefix with no separator, for example
 * "cargo_detailbottom_btn_guide_called".
 */
package com.lorvonix.biz.cargomatch.common.driver.cargo.ui;

import com.mb.cargomatch.old.datasource.CargoDynamicConfigDataSource;
import com.lorvonix.lib.kv.KVStoreHelper;

public class CargoDetailBottomBtnGuiderPopHelp {

    public static String KEY_CARGO_DETAIL = "cargo_detail";
    public static String KEY_BOTTOM_BTN_GUIDE_CALLED = KEY_CARGO_DETAIL + "bottom_btn_guide_called";
    public static String KEY_BOTTOM_BTN_GUIDE_PAYED = KEY_CARGO_DETAIL + "bottom_btn_guide_payed";
    public static String KEY_BOTTOM_BTN_GUIDE_HAS_GUIDER = KEY_CARGO_DETAIL + "bottom_btn_guide_has_guider";


    /**
     * Returns true only when the config value is exactly "1"; null or any other value gives false.
     */
    public static boolean isNewcomer() {
        //新司机标志
        return "1".equals(CargoDynamicConfigDataSource.getInstance().getIsNewDriver("isNewcomer"));
    }

    /**
     * Stores true under the has-guider key; there is no method here to clear it.
     */
    public static void setHasGuide() {
        KVStoreHelper.save(KEY_BOTTOM_BTN_GUIDE_HAS_GUIDER, true);
    }

}
