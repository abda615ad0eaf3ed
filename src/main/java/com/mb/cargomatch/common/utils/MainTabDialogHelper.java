/*
 * Registers, with the main-tab dialog manager service, a callback for the popup content request
 * keyed by its path. When the manager delivers a successful response that carries data, the
 * callback opens a route page and hands it the raw response; otherwise it finishes that key with
 * the manager. The callback exists only after register() has run.
 */
package com.mb.cargomatch.common.utils;

import android.net.Uri;

import com.mb.lib.network.response.BizObjResponse;
import com.lorvonix.lib.commonbusiness.ymmbase.util.ContextUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.JsonUtil;
import com.lorvonix.lib.componentcore.ApiManager;
import com.lorvonix.lib.dialog.manager.service.MainTabDialogDataCallback;
import com.lorvonix.lib.dialog.manager.service.MainTabDialogManagerService;
import com.lorvonix.lib.xavier.XRouter;

public enum MainTabDialogHelper {
    INSTANCE;

    public void register() {
        initBirthCareDialog();
    }


    private void initBirthCareDialog() {
        MainTabDialogManagerService mainTabDialogManagerService = ApiManager.getImpl(MainTabDialogManagerService.class);
        // The same path string is passed again below as the clkey query parameter of the route.
        mainTabDialogManagerService.register("/user-right/members/getPopupContent",
                new MainTabDialogDataCallback() {
                    @Override
                    public void onSuccess(String key, String result) {
                        BizObjResponse response = JsonUtil.fromJson(result, BizObjResponse.class);
                        if (response.isSuccess() && response.getData() != null) {
                            // The unparsed result string itself goes into the response query
                            // parameter, so the route page receives the full JSON, encoded by the
                            // Uri builder, together with the fixed theme value.
                            Uri uri = Uri.parse("ymm://rn.user/usercarevoice").buildUpon()
                                    .appendQueryParameter("clkey", "/user-right/members/getPopupContent")
                                    .appendQueryParameter("theme", "2")
                                    .appendQueryParameter("response", result)
                                    .build();

                            XRouter.resolve(ContextUtil.get(), uri)
                                    .start(ContextUtil.get());
                        } else {
                            // Without a successful response that carries data, no page opens and
                            // the key is marked finished with the manager service.
                            ApiManager.getImpl(MainTabDialogManagerService.class).finish(key);
                        }
                    }

                    @Override
                    public void onFailed(int i) {
                    }
                });
    }
}
