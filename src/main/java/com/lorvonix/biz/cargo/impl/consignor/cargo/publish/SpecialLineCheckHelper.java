package com.lorvonix.biz.cargo.impl.consignor.cargo.publish;

import android.content.Context;

import com.lorvonix.biz.cargo.impl.consignor.cargo.publish.restructure.RenderHelper;

/**
 * Entry of the publish page for a special-line cargo: the publish page opens for the helper's
 * source (from) and cargo, which it loads with the cargo's special line.
 */
public class SpecialLineCheckHelper {

    public static class Helper {
        public Context context;
        public int from;
        public long id;

        public Helper(Context context) {
            this.context = context;
        }
    }

    public static void checkSpecialLineCargo(Context context, Helper helper) {
        RenderHelper.openPublish(context, helper.from, helper.id);
    }
}
