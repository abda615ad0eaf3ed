/*
 * Decides whether a driver may grab a cargo order at once or must first see a priority block
 * dialog. check either uses a dialog description it was given or asks the server for one, and
 * onProcess then shows one of two dialog styles. The native dialog's confirm button can run
 * action, which asks the server to execute the block. Depending on the page the server returns,
 * action either calls Checker with true or opens a link. Checker.process(false) is called only
 * when the server reports no block window.
 */
package com.lorvonix.biz.cargomatch.util;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import com.mb.lib.dialog.manager.service.DialogManagerService;
import com.lorvonix.biz.cargo.impl.ClientUtil;
import com.lorvonix.biz.cargo.impl.common.detail.ui.util.IntentUtil;
import com.lorvonix.biz.cargomatch.biz.matchplaform.accurate.helper.AccuratePriorityChecker;
import com.lorvonix.biz.cargomatch.common.list.list.model.GrabCargoBlockRequest;
import com.lorvonix.biz.cargomatch.common.list.list.model.SubscribeMessage;
import com.lorvonix.biz.cargomatch.common.list.list.search.FindGoodsPresenter;
import com.lorvonix.biz.cargomatch.common.serverconfig.CMConfigManager;
import com.lorvonix.biz.cargomatch.common.serverconfig.config.AccuratePriorityConfig;
import com.lorvonix.biz.cargomatch.model.list.GrabCargoBlockExecuteResponse;
import com.lorvonix.biz.cargomatch.model.list.GrabCargoBlockResponse;
import com.lorvonix.biz.cargomatch.restapi.CMApi;
import com.lorvonix.biz.cargomatch.ui.widgets.dialog.PriorCargoBlockDialog;
import com.lorvonix.lib.commonbusiness.ymmbase.network.callback.YmmBizCallback;
import com.lorvonix.lib.commonbusiness.ymmbase.util.ToastUtil;
import com.lorvonix.lib.componentcore.ApiManager;
import com.lorvonix.lib.network.core.ServiceManager;
import com.lorvonix.lib.xavier.XRouter;

import java.util.List;

import org.json.JSONObject;

public class PriorityChecker {
    /**
     * Block type that opens the routed privilege page instead of the native dialog.
     */
    private static final int NEW_DIALOG_STYLE_BLOCK_TYPE = 4;

    //dialogInfo 带过来就用这个执行，为null时需要用subscribeMessage 请求一次数据再执行
    public void check(Context context, GrabCargoBlockResponse.BlockWindowItem dialogInfo, SubscribeMessage subscribeMessage, String pageName, Checker checker) {
        // When dialogInfo is given, the message and checker are not checked and no request is
        // made. Otherwise both must be non-null and the app must be the driver client. An
        // unsuccessful response ends the flow without any callback.
        if (dialogInfo != null) {
            onProcess(context, dialogInfo,subscribeMessage,pageName,checker);
            return;
        }

        if (subscribeMessage == null || checker == null) {
            return;
        }

        //仅司机端请求拦截信息
        if (!ClientUtil.isDriverClient()) {
            return;
        }
        CMApi cmApi = ServiceManager.getService(FindGoodsPresenter.getCargoConfig(), CMApi.class);
        cmApi.grabCargoBlock(new GrabCargoBlockRequest(subscribeMessage.getId())).enqueue(new YmmBizCallback<GrabCargoBlockResponse>(context) {
            @Override
            public void onBizSuccess(GrabCargoBlockResponse response) {
                if(!response.isSuccess()){
                    return;
                }
                if(response.blockWindowItem == null){//如果没有弹窗直接走抢单流程
                    checker.process(false);
                    return;
                }
                onProcess(context,response.blockWindowItem,subscribeMessage,pageName,checker);
            }

        });


    }

    /**
     * Every block type other than 4, and a null dialogInfo, shows PriorCargoBlockDialog. Both of
     * its buttons record a close under the same id as the page view, with 1 for cancel and 2 for
     * confirm.
     */
    private void onProcess(Context context, GrabCargoBlockResponse.BlockWindowItem dialogInfo, SubscribeMessage subscribeMessage, String pageName, Checker checker){
        if(dialogInfo != null && dialogInfo.blockType == NEW_DIALOG_STYLE_BLOCK_TYPE) {
            openPriorityDialog(context,pageName,dialogInfo);
        } else {
            ApiManager.getImpl(DialogManagerService.class).tracker().pv(200436);
            PriorCargoBlockDialog dialog = new PriorCargoBlockDialog(context, dialogInfo);
            dialog.setOnCancelBtnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    ApiManager.getImpl(DialogManagerService.class).tracker().close(200436, 1);
                    dialog.dismiss();
                }
            });
            dialog.setOnOkBtnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ApiManager.getImpl(DialogManagerService.class).tracker().close(200436, 2);
                    // Confirm runs the execute request only when the block carries dialog content,
                    // and otherwise opens the privilege page. The dialog is dismissed after either
                    // path starts.
                    if (dialogInfo != null && dialogInfo.dialog != null) {
                        action(context, subscribeMessage, checker);
                    } else {
                        XRouter.resolve(context, AccuratePriorityChecker.sViewPrivilegeUrl).start(context);
                    }

                    dialog.dismiss();
                }
            });
            dialog.show();
        }
    }

    /**
     * Builds the same JSON keys from either the block response or server config 50000. It then
     * opens the routed dialog page with that JSON as the data query parameter and theme 2. Checker
     * is never called on this path.
     */
    private void openPriorityDialog(Context context,String pageName, GrabCargoBlockResponse.BlockWindowItem dialogInfo){
        // 先查数据先用原接口返回的，原接口没返回再用配置
        if(dialogInfo != null && dialogInfo.dialog != null && dialogInfo.dialog.buttons != null
                && dialogInfo.popLink != null){
            JSONObject jsonObject = new JSONObject();
            // Index 0 fills the left button and index 1 the right. With fewer than two buttons,
            // get throws inside the try, the exception is caught and no page opens.
            List<GrabCargoBlockResponse.BlockWindowItem.Dialog.Buttons> buttons = dialogInfo.dialog.buttons;
            try {
                jsonObject.put("leftButtonText",buttons.get(0).name);
                jsonObject.put("leftButtonSmallText",buttons.get(0).desc);
                jsonObject.put("leftButtonUrl",buttons.get(0).link);

                jsonObject.put("rightButtonText",buttons.get(1).name);
                jsonObject.put("rightButtonSmallText",buttons.get(1).desc);
                jsonObject.put("rightButtonUrl",buttons.get(1).link);

                jsonObject.put("titlePic",dialogInfo.popLink.titlePic);
                jsonObject.put("contextPic",dialogInfo.popLink.contextPic);

                jsonObject.put("pageName",pageName);
                IntentUtil.start(context, Uri.parse("ymm://rn.cargomatch/priorCargoPrivilegeDialog").buildUpon()
                        .appendQueryParameter("theme", "2")
                        .appendQueryParameter("data", jsonObject.toString())
                        .build()
                        .toString());

            } catch (Exception e) {

                e.printStackTrace();
            }
        } else {
            // Used when the response lacks dialog, buttons or popLink. A missing config opens
            // nothing.
            AccuratePriorityConfig config = (AccuratePriorityConfig) CMConfigManager.getInstance().getConfig(50000);
            if(config != null){
                try {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("leftButtonText",config.leftButtonText);
                    jsonObject.put("leftButtonSmallText",config.leftButtonSmallText);
                    jsonObject.put("leftButtonUrl",config.leftButtonUrl);
                    jsonObject.put("rightButtonText",config.rightButtonText);
                    jsonObject.put("rightButtonSmallText",config.rightButtonSmallText);
                    jsonObject.put("rightButtonUrl",config.rightButtonUrl);
                    jsonObject.put("titlePic",config.titlePic);
                    jsonObject.put("contextPic",config.contextPic);
                    jsonObject.put("pageName",pageName);
                    IntentUtil.start(context, Uri.parse("ymm://rn.cargomatch/priorCargoPrivilegeDialog").buildUpon()
                            .appendQueryParameter("theme", "2")
                            .appendQueryParameter("data", jsonObject.toString())
                            .build()
                            .toString());

                } catch (Exception e) {

                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Asks the server to execute the block for this message. A non-empty toast is shown first.
     * Page 3 calls Checker with true, and any other page opens forwardPage.link through the
     * router. A failed response or a missing forwardPage ends with no callback.
     */
    private void action(Context context, SubscribeMessage subscribeMessage, Checker checker) {
        CMApi cmApi = ServiceManager.getService(FindGoodsPresenter.getCargoConfig(), CMApi.class);
        cmApi.grabCargoBlockExecute(new GrabCargoBlockRequest(subscribeMessage.getId())).enqueue(new YmmBizCallback<GrabCargoBlockExecuteResponse>(context) {
            @Override
            public void onBizSuccess(GrabCargoBlockExecuteResponse response) {
                if (!response.isSuccess()) {
                    return;
                }
                GrabCargoBlockExecuteResponse.ForwardPage forwardPage = response.forwardPage;
                if (forwardPage != null) {
                    if (!TextUtils.isEmpty(forwardPage.toast)) {
                        ToastUtil.newToast(context, forwardPage.toast).show();
                    }
                    if (forwardPage.page == 3) {//去抢单
                        checker.process(true);
                    } else {
                        Uri uri = Uri.parse(forwardPage.link);
                        XRouter.resolve(context, uri).start(context);
                    }
                }
            }

        });
    }

    /**
     * Gets the go-ahead to grab the order: false when no block window came back, or true after the
     * execute step returned page 3.
     */
    public interface Checker {
        void process(boolean isPrior);
    }
}
