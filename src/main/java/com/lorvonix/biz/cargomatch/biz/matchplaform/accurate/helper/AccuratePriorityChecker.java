/*
 * Decides whether a cargo action goes ahead or is blocked by a priority dialog. check first tries
 * to parse the response payload into a block-window item. If that fails, it falls back to the
 * AccuratePriorityConfig held by CMConfigManager. onProcess then picks, by blockType, between a
 * routed privilege dialog (openPriorityDialog) and the native PriorCargoBlockDialog. The caller's
 * Checker.process continuation runs only when neither dialog path is taken, so a dialog replaces
 * the action rather than coming before it.
 */
package com.lorvonix.biz.cargomatch.biz.matchplaform.accurate.helper;

import android.content.Context;
import android.net.Uri;

import com.mb.lib.dialog.manager.service.DialogManagerService;
import com.lorvonix.biz.cargo.impl.common.detail.ui.util.IntentUtil;
import com.lorvonix.biz.cargomatch.common.list.list.model.SubscribeMessage;
import com.lorvonix.biz.cargomatch.common.serverconfig.CMConfigManager;
import com.lorvonix.biz.cargomatch.common.serverconfig.config.AccuratePriorityConfig;
import com.lorvonix.biz.cargomatch.model.list.CargoVerifyResponse;
import com.lorvonix.biz.cargomatch.model.list.GrabCargoBlockResponse;
import com.lorvonix.biz.cargomatch.ui.widgets.dialog.PriorCargoBlockDialog;
import com.lorvonix.lib.commonbusiness.ymmbase.util.JsonUtil;
import com.lorvonix.lib.componentcore.ApiManager;
import com.lorvonix.lib.xavier.XRouter;

import java.util.List;

import org.json.JSONObject;

public class AccuratePriorityChecker {

    private static final String TAG = AccuratePriorityChecker.class.getSimpleName();
    private static final int NEW_DIALOG_STYLE_BLOCK_TYPE = 1; // 新弹窗样式
    public static String sViewPrivilegeUrl;


    /**
     * Holds the caller's continuation; check calls it only when no blocking dialog is chosen.
     */
    public interface Checker {
        void process();
    }

    /**
     * Returns doing nothing when message or checker is null, so in that case the continuation is
     * dropped as well.
     */
    public void check(Context context, SubscribeMessage message, CargoVerifyResponse response, Checker checker) {
        if (message == null || checker == null) {
            return;
        }

        GrabCargoBlockResponse.BlockWindowItem dialogInfo = null;
        // The payload is turned back into a string and reparsed with JsonUtil; if data is absent
        // or does not parse, dialogInfo stays null and the config path below decides.
        if (response != null && response.getData() != null) {
            dialogInfo = JsonUtil.fromJson(response.getData().toString(), GrabCargoBlockResponse.BlockWindowItem.class);
        }

        if (response != null && dialogInfo != null) { //使用 验证货源规则和文案弹窗
            // For example, blockType 1 opens the routed privilege dialog with the server's
            // buttons, and any other value shows the native dialog built from dialogInfo.
            boolean isPrivilegeRecord = dialogInfo.blockType == NEW_DIALOG_STYLE_BLOCK_TYPE;
            onProcess(context, isPrivilegeRecord, "exact_main_cargolist", dialogInfo);
            return;
        }

        // Config fallback: a non-null message.allowGrab together with a present config means
        // blocked. dialogInfo is passed as null, so openPriorityDialog reads the config and the
        // native OK button routes to sViewPrivilegeUrl.
        AccuratePriorityConfig config = (AccuratePriorityConfig) CMConfigManager.getInstance().getConfig(50000);
        if (message.allowGrab != null && config != null) {
            boolean isPrivilegeRecord = config.blockType == NEW_DIALOG_STYLE_BLOCK_TYPE;
            onProcess(context, isPrivilegeRecord, "exact_main_cargolist", null);
        } else {
            // This is the only point where the continuation runs: there is no server block info,
            // and either allowGrab is null or no config is available.
            checker.process();
        }
    }

    private void onProcess(Context context, boolean isPrivilegeRecord, String pageName, GrabCargoBlockResponse.BlockWindowItem dialogInfo) {
        if (isPrivilegeRecord) {
            openPriorityDialog(context, pageName, dialogInfo);
        } else {
            // The native path records a page view, then reports the close under the same tracker
            // id, with reason 1 for cancel and 2 for OK.
            ApiManager.getImpl(DialogManagerService.class).tracker().pv(200436);
            PriorCargoBlockDialog dialog = new PriorCargoBlockDialog(context, dialogInfo);
            dialog.setOnCancelBtnClickListener((v) -> {
                ApiManager.getImpl(DialogManagerService.class).tracker().close(200436, 1);
                dialog.dismiss();
            });
            dialog.setOnOkBtnClickListener((v) -> {
                ApiManager.getImpl(DialogManagerService.class).tracker().close(200436, 2);
                dialog.dismiss();
                // OK routes to the first server button's link when a non-empty button list was
                // supplied, and otherwise to the static sViewPrivilegeUrl.
                if (dialogInfo != null && dialogInfo.dialog != null && dialogInfo.dialog.buttons != null && !dialogInfo.dialog.buttons.isEmpty()) {
                    XRouter.resolve(context, dialogInfo.dialog.buttons.get(0).link).start(context);
                } else {
                    XRouter.resolve(context, sViewPrivilegeUrl).start(context);
                }
            });
            dialog.show();
        }
    }

    private void openPriorityDialog(Context context, String pageName, GrabCargoBlockResponse.BlockWindowItem dialogInfo){
        // Server data is used only when dialog, buttons and popLink are all present; otherwise
        // every field comes from config.
        if (dialogInfo != null && dialogInfo.dialog != null && dialogInfo.dialog.buttons != null && dialogInfo.popLink != null) {

            // The left button maps to buttons.get(0) and the right to get(1). With fewer than two
            // buttons, get throws IndexOutOfBoundsException, which the catch below only prints, so
            // no dialog opens.
            List<GrabCargoBlockResponse.BlockWindowItem.Dialog.Buttons> buttons = dialogInfo.dialog.buttons;
            try {

                JSONObject jsonObject = new JSONObject();
                jsonObject.put("leftButtonText", buttons.get(0).name);
                jsonObject.put("leftButtonSmallText", buttons.get(0).desc);
                jsonObject.put("leftButtonUrl", buttons.get(0).link);
                jsonObject.put("rightButtonText", buttons.get(1).name);
                jsonObject.put("rightButtonSmallText", buttons.get(1).desc);
                jsonObject.put("rightButtonUrl", buttons.get(1).link);
                jsonObject.put("titlePic", dialogInfo.popLink.titlePic);
                jsonObject.put("contextPic", dialogInfo.popLink.contextPic);
                jsonObject.put("pageName", pageName);

                // The JSON is passed, URL-encoded, as the "data" query parameter next to theme=2.
                // This branch starts the route through IntentUtil, while the config branch uses
                // XRouter.
                IntentUtil.start(context, Uri.parse("ymm://rn.cargomatch/priorCargoPrivilegeDialog").buildUpon()
                        .appendQueryParameter("theme", "2")
                        .appendQueryParameter("data", jsonObject.toString())
                        .build().toString());
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // If config is also null, nothing is shown at all, and check does not run the
            // continuation on this path either.
            AccuratePriorityConfig config = (AccuratePriorityConfig) CMConfigManager.getInstance().getConfig(50000);
            if (config != null) {
                try {

                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("leftButtonText", config.leftButtonText);
                    jsonObject.put("leftButtonSmallText", config.leftButtonSmallText);
                    jsonObject.put("leftButtonUrl", config.leftButtonUrl);
                    jsonObject.put("rightButtonText", config.rightButtonText);
                    jsonObject.put("rightButtonSmallText", config.rightButtonSmallText);
                    jsonObject.put("rightButtonUrl", config.rightButtonUrl);
                    jsonObject.put("titlePic", config.titlePic);
                    jsonObject.put("contextPic", config.contextPic);
                    jsonObject.put("pageName", pageName);

                    XRouter.resolve(context, Uri.parse("ymm://rn.cargomatch/priorCargoPrivilegeDialog").buildUpon()
                            .appendQueryParameter("theme", "2")
                            .appendQueryParameter("data", jsonObject.toString())
                            .build()).start(context);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }
    }

}
