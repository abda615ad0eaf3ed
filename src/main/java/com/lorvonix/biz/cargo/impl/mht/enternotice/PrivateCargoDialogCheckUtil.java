package com.lorvonix.biz.cargo.impl.mht.enternotice;

import android.app.Activity;
import android.content.Context;

import com.lorvonix.biz.cargo.impl.mht.MhtConstants;
import com.lorvonix.biz.cargo.impl.mht.model.CheckAuthResponse;
import com.lorvonix.biz.cargo.impl.mht.model.CheckRequest;
import com.lorvonix.biz.cargo.impl.mht.model.CargoTradeService;
import com.lorvonix.biz.cargo.impl.mht.util.VirtualNumberDialogUtil;
import com.lorvonix.biz.cargo.impl.mht.view.VirtualNumberRemindDialog;
import com.lorvonix.lib.commonbusiness.ymmbase.network.callback.YmmSilentCallback;
import com.lorvonix.lib.account.AccountService;
import com.lorvonix.lib.commonbusiness.ymmbase.util.LifecycleUtils;
import com.lorvonix.lib.commonbusiness.ymmbase.util.SharedPreferenceUtil;
import com.lorvonix.lib.componentcore.ApiManager;
import com.lorvonix.lib.network.core.ServiceManager;

/**
 * Privacy-number notices of the cargo list and the blackboard. The first time a page shows, and
 * again the next time after the list page is first entered, the current user's authorisation is
 * checked once: an unauthorised user is asked to authorise, an authorised one on a virtual line is
 * reminded of its rules (a limited number of times, counted by the reminder itself).
 */
public class PrivateCargoDialogCheckUtil {
    private static boolean sCheckPending = true;

    public static void firstEnterPage(Context context) {
        sCheckPending = true;
    }

    public static void showNoticeWhenEnterR(final Activity activity) {
        if (!sCheckPending || activity == null) {
            return;
        }
        sCheckPending = false;
        ServiceManager.getService(CargoTradeService.class).checkAuth(new CheckRequest())
                .enqueue(activity, new YmmSilentCallback<CheckAuthResponse>() {
                    @Override
                    protected void onBizSuccess(CheckAuthResponse response) {
                        if (response == null || !LifecycleUtils.isActive(activity)) {
                            return;
                        }
                        if (!response.isAuthed()) {
                            if (response.authPopWindow != null) {
                                VirtualNumberDialogUtil.showFirstAuthDialog(activity, response, null, null);
                            }
                            return;
                        }
                        CheckAuthResponse.VirtualContactRulePopWindow rule = response.virtualContactRulePopWindow;
                        if (rule != null && shownCount(activity, rule.lineStatus) < rule.totalAlertCount) {
                            new VirtualNumberRemindDialog(activity, rule.title, rule.textTip, rule.forceShowTime,
                                    rule.totalAlertCount, rule.lineStatus).show();
                        }
                    }
                });
    }

    /** How often the reminder of this line status was confirmed, as VirtualNumberRemindDialog counts. */
    private static int shownCount(Context context, int lineStatus) {
        String key = (lineStatus == 0 ? MhtConstants.SP.TOTAL_SHOW_COUNTS : MhtConstants.SP.TOTAL_SHOW_VIOLATE_COUNTS)
                + ApiManager.getImpl(AccountService.class).getUserId();
        return SharedPreferenceUtil.get(context, MhtConstants.SP.SP_NAME, key, 0);
    }
}
