/*
 * Reads and writes single boolean flags in app-private SharedPreferences files, with constants
 * naming the files and the flag keys.
 */
package com.lorvonix.biz.order.impl.common.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.tencent.matrix.trace.core.AppMethodBeat;

public class PrefEditor {

    /**
     * Both methods must use the same prefFile for a value to be found.
     */
    public static boolean readPrivateBoolean(Context context, String prefFile, String key, boolean defValue) {
        AppMethodBeat.i(204107);
        SharedPreferences settings = context.getSharedPreferences(prefFile, Context.MODE_PRIVATE);
        boolean readPrivateBoolean = settings.getBoolean(key, defValue);
        AppMethodBeat.o(204107);
        return readPrivateBoolean;
    }

    /**
     * apply updates the in-memory preferences at once and writes to disk in the background. A read
     * right after sees the new value, but a process kill just after may lose the write.
     */
    public static void writePrivateBoolean(Context context, String prefFile, String key, boolean value) {
        AppMethodBeat.i(204108);
        SharedPreferences settings = context.getSharedPreferences(prefFile, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putBoolean(key, value);
        editor.apply();
        AppMethodBeat.o(204108);
    }


    /**
     * Values for prefFile; each one is a separate preferences file with its own key space.
     */
    public static final String ABTEST_PREF_FILE = "abtest_file";
    public static final String USER_GUIDE_PREF_FILE = "user_guide";

    /**
     * Key strings for the boolean helpers. A key never written reads back as the caller's
     * defValue.
     */
    public final static class Keys {

        public static final String PAY_EARNEST_RESULT_GRAY_FLAG = "pay_earnest_result_gray_flag";

        /**
         * 货主用户第一次进入订单详情时,展示货位置和车账的引导
         */
        public final static String SHOW_CONSIGNOR_ORDER_DETAIL_GUIDE = "show_consignor_order_detail_guide";

        /**
         * 司机用户第一次进入订单详情时,展示发货和签收的引导和货位置,订单详情的引导
         */
        public final static String SHOW_DRIVER_ORDER_DETAIL_GUIDE = "show_driver_order_detail_guide";

        /**
         * 货主用户第一次进入待我签收时,展示一键签收的引导
         */
        public final static String SHOW_CONSIGNOR_PENDING_SIGN_GUIDE = "show_consignor_pending_sign_guide";


        /**
         * 司机用户第一次进入待我签收时,展示一键签收的引导
         */
        public final static String SHOW_DRIVER_PENDING_SIGN_GUIDE = "show_driver_pending_sign_guide";

        /**
         * 展示:外接口单列表的全部tab,有新增的订单,红点引导显示一次
         */
        public final static String SHOW_EXTERNAL_ORDER_TAB_GUIDE = "show_external_order_tab_guide";

        /**
         * 是否显示IM引导
         */
        public final static String SHOW_IM_GUIDE = "show_im_guide";


    }

}
