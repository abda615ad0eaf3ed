/*
 * Scrolling notice (marquee) component with view type 117 whose payload holds content, a title, a
 * code and a closed flag; isDeposit tests the code.
 */
package com.lorvonix.biz.cargo.impl.common.detail.ui.bean;

import android.text.TextUtils;

import com.mb.lib.network.response.IGsonBean;

public class MBHorseRaceLampBean extends MBComponentBean<MBHorseRaceLampBean.Data> {
    @Override
    public int getViewType() {
        return 117;
    }

    public static class Data implements IGsonBean {
        public String content;
        public String title;
        public String code;
        public boolean closed;
        /**
         * The two constants are the known values of code; only DEPOSITGUARANTEE is tested here.
         */
        public static final String DEPOSITGUARANTEE = "depositGuarantee";
        public static final String PRIORITYGRABTOPNOTICE = "priorityGrabTopNotice";


        public boolean isDeposit(){
            // Null-safe, so a null code returns false rather than throwing.
            return TextUtils.equals(code,DEPOSITGUARANTEE);
        }

    }
}
