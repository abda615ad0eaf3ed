/*
 * Shows the share guide dialog once per user, and only when the title bar carries a share button.
 * The shown flag is saved in the KV store under a key that includes the user id. It is also cached
 * in static fields together with that key, so a different user id forces a fresh KV read.
 */
package com.lorvonix.biz.cargo.impl.common.detail.ui.helper.biz;

import android.text.TextUtils;

import com.lorvonix.biz.cargo.impl.common.detail.ui.bean.TitleBarComponentBean;
import com.lorvonix.biz.cargo.impl.common.detail.ui.dialog.CargoShareGuideDialog;
import com.lorvonix.lib.account.AccountService;
import com.lorvonix.lib.componentcore.ApiManager;
import com.lorvonix.lib.kv.KVStoreHelper;

import java.util.List;

public class CargoDetailShareGuideHelper extends CargoDetailBaseHelper {

    /**
     * Static, so once the guide has been shown or read as shown, later pages skip the KV read for
     * the same key for the rest of the process.
     */
    private static boolean hadShowShareGuide = false;
    private static String hadShowShareGuideKey = null;

    public void onInitFetcherSuccess(List<TitleBarComponentBean.Button> buttons) {
        boolean hasShareButton = false;
        // The loop does not break, so a type-3 button anywhere in the list counts.
        for (TitleBarComponentBean.Button itemButton : buttons) {
            // 3: share button
            if (itemButton.type == 3) {
                hasShareButton = true;
            }
        }
        if (hasShareButton && isShowShareGuider() && getContext() != null) {
            new CargoShareGuideDialog(getContext()).show();
            KVStoreHelper.save(gethadShowShareGuideSPKey(),true);
            hadShowShareGuide = true;
        }
    }

    private boolean isShowShareGuider() {
        String key = gethadShowShareGuideSPKey();
        // Only a cached true for the same key skips the KV read; a cached false always reads the
        // store again.
        if (hadShowShareGuide && key.equals(hadShowShareGuideKey)) {
            return false;
        }
        hadShowShareGuide = KVStoreHelper.getBoolean(key);
        hadShowShareGuideKey = key;
        return !hadShowShareGuide;
    }

    static String gethadShowShareGuideSPKey(){
        String userId = TextUtils.isEmpty(ApiManager.getImpl(AccountService.class).getUserId()) ? "" : ApiManager.getImpl(AccountService.class).getUserId();
        return "had_show_share_guide_" + userId;
    }
}
