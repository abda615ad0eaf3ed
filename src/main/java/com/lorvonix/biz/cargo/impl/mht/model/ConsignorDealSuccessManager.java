package com.lorvonix.biz.cargo.impl.mht.model;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.lorvonix.lib.commonbusiness.ymmbase.util.LifecycleUtils;
import com.lorvonix.lib.log.statistics.Ymmlog;
import com.lorvonix.lib.scheme.Router;

public class ConsignorDealSuccessManager {
    private ConsignorDealSuccessManager() {
    }

    /**
     * Holder idiom: class loading creates Inner's instance on the first call, and class
     * initialisation makes that thread-safe without locks.
     */
    public static ConsignorDealSuccessManager getInstance() {
        return Inner.instance;
    }

    public void showConsignorDealSuccessDialog(Context context, long cargoId, long driverUserId,
                                               String referPage) {
        // With no phone number, telephone becomes the empty string, so the URI carries
        // "telephone=" with no value.
        showConsignorDealSuccessDialog(context, cargoId, driverUserId, "", referPage, 0);
    }


    public void showConsignorDealSuccessDialog(Context context, long cargoId, long driverUserId,
                                               long telephone, String referPage) {
        // A telephone of 0 is treated as absent and sent as an empty string; any other value is
        // sent as its digits, so 123 becomes "123".
        showConsignorDealSuccessDialog(context, cargoId, driverUserId, telephone == 0 ? "" : String.valueOf(telephone), referPage, 0);
    }

    public void showConsignorDealSuccessDialog(Context context, long cargoId, long driverUserId,
                                               String telephone, String referPage) {
        showConsignorDealSuccessDialog(context, cargoId, driverUserId, telephone, referPage, 0);
    }

    /**
     * @param referPage    页面来源
     * @param entryType    进入方式, 默认0
     */
    public void showConsignorDealSuccessDialog(Context context, long cargoId, long driverUserId,
                                               String telephone, String referPage, int entryType) {
        // Returns without routing when isActive reports false for the context.
        if (!LifecycleUtils.isActive(context)) {
            return;
        }
        // Values go into the URI without encoding. For example, cargoId 42, driverUserId 7, an
        // empty phone, a null referPage and entryType 0 give
        // "...cargoid=42&driveruserid=7&telephone=&referpage=null&entrytype=0".
        String uri = String.format("ymm://rn.global-business/bizpop?contenttype=1&theme=2&pagetype=assigndriver&cargoid=%1$s&driveruserid=%2$s&telephone=%3$s&referpage=%4$s&entrytype=%5$s", cargoId, driverUserId, telephone, referPage, entryType);
        Ymmlog.i("ConsignorDealSuccessManager", uri);

        Intent intent = Router.route(context, Uri.parse(uri));
        // A null intent is skipped quietly. If startActivity throws, the exception is printed and
        // swallowed, so the caller never sees it.
        if (intent != null) {
            try {
                context.startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private static class Inner {
        private static final ConsignorDealSuccessManager instance = new ConsignorDealSuccessManager();
    }

}
