/*
 * Chooses and registers the dialogs to show when an activity is entered. showNoticeWhenEnter first
 * splits on driver client versus the other client, then on a config-center flag. When the flag is
 * on and a DialogManagerService exists, dialogs are registered as DialogInfo objects with that
 * service, or with IRNService inside a callback for RN-hosted ones. Otherwise each dialog's legacy
 * data callback calls register itself. Some dialogs are registered under either setting, and two
 * shipper-side dialogs each have their own flag read through isUnionDialogABOn.
 */
package com.lorvonix.biz.order.impl.common.enternotice;

import android.app.Activity;

import com.mb.lib.dialog.manager.service.DialogManagerService;
import com.lorvonix.biz.configcenter.service.ConfigCenterService;
import com.lorvonix.biz.order.impl.ClientUtil;
import com.lorvonix.biz.order.impl.common.enternotice.dialogmanagerservice.dialog.AssignedNoticeDialogInfo;
import com.lorvonix.biz.order.impl.common.enternotice.dialogmanagerservice.dialog.ConfirmAgreementDialogRNInfo;
import com.lorvonix.biz.order.impl.common.enternotice.dialogmanagerservice.dialog.NavigationGuidePageRNInfo;
import com.lorvonix.biz.order.impl.common.enternotice.dialogmanagerservice.dialog.OrderCancelDialogDataDialogInfo;
import com.lorvonix.biz.order.impl.common.enternotice.dialogmanagerservice.dialog.OrderCancelSuccessDialogDataDialogInfo;
import com.lorvonix.biz.order.impl.common.enternotice.dialogmanagerservice.dialog.PayFreightDataDialogInfo;
import com.lorvonix.biz.order.impl.common.enternotice.dialogmanagerservice.dialog.PendingConfirmProtocolsDataDialogInfo;
import com.lorvonix.biz.order.impl.common.enternotice.dialogmanagerservice.dialog.ServiceFeeDataRNInfo;
import com.lorvonix.biz.order.impl.common.utils.RNPluginUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.AppClientUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.LifecycleUtils;
import com.lorvonix.lib.componentcore.ApiManager;
import com.lorvonix.lib.log.statistics.Ymmlog;
import com.lorvonix.lib.rnservice.IRNService;

public class MBDialogBiz {

    private static final String TAG = MBDialogBiz.class.getSimpleName();

    private MBDialogBiz() {
    }

    /**
     * Created lazily by getInstance with double-checked locking; apart from TAG the class holds no
     * other state.
     */
    private static MBDialogBiz sMBDialogBiz;

    public static MBDialogBiz getInstance() {
        if (sMBDialogBiz == null) {
            synchronized (MBDialogBiz.class) {
                if (sMBDialogBiz == null) {
                    sMBDialogBiz = new MBDialogBiz();
                }
            }
        }
        return sMBDialogBiz;
    }

    public void showNoticeWhenEnter(final Activity activity) {
        // Returns before any registration when the activity is not active.
        if (!LifecycleUtils.isActive(activity)) {
            return;
        }
        // Read once per call. With no ConfigCenterService it is false, and the legacy callbacks
        // are used.
        boolean isAbTestOn = isAbTestOn();
        Ymmlog.i(TAG, ">>>>>>> showNoticeWhenEnter() <<<<<<<< : " + isAbTestOn);
        DialogManagerService dialogManagerService = ApiManager.getImpl(DialogManagerService.class);
        if (ClientUtil.isDriverClient()) {
            // A null DialogManagerService also selects the legacy branch, even with the flag on.
            // The overdue order dialog has no counterpart in this branch; it is registered only by
            // the legacy branch.
            if(isAbTestOn && dialogManagerService != null) {
                //取消订单弹框
                dialogManagerService.register(new OrderCancelDialogDataDialogInfo(activity));
                //取消订单成功弹框
                dialogManagerService.register(new OrderCancelSuccessDialogDataDialogInfo(activity));
                //带确认协议的任务弹窗
                dialogManagerService.register(new PendingConfirmProtocolsDataDialogInfo(activity));
                //服务费引导页
                RNPluginUtil.getRNService(new RNPluginUtil.SimpleServiceCallBack(){

                    // These registrations depend on RNPluginUtil calling back with the service;
                    // without that callback these two dialogs are not registered.
                    @Override
                    public void onServiceGet(IRNService service) {
                        //全局弹框新的方式
                        service.registerUnionDialog(new NavigationGuidePageRNInfo());
                        service.registerUnionDialog(new ServiceFeeDataRNInfo());
                    }
                });
                //指派通知弹窗
                dialogManagerService.register(new AssignedNoticeDialogInfo(activity));
            }else{
                //取消订单弹框
                new OrderCancelDialogDataCallback(activity).register();
                //取消订单成功弹框
                new OrderCancelSuccessDialogDataCallback(activity).register();
                //服务费引导页
                new NavigationGuidePageCallback(activity).register();
                //服务费弹框
                new ServiceFeeDataCallback(activity).register();
                //逾期订单弹框
                new OverDueOrderDialogDataCallback(activity).register();
                //带确认协议的任务弹窗
                new PendingConfirmProtocolsDataCallback(activity).register();
                //指派通知
                new AssignedNoticeDataCallback(activity).register();
            }
            //温馨提醒，和是否新弹框没有关系
            new TotalCarDialogDataCallback(activity).register();
            //评论弹框
            if(AppClientUtil.isYMMApp()) {
                // The comment dialog is registered only in the YMM app, whatever the flag says.
                new CommentDialogDataCallback(activity).register();
            }
            //贴纸业务
            new CarStickerDialogDataCallback(activity).register();
        } else {
            // The company receipt reminder has no counterpart in this flag-on branch; only the
            // legacy branch registers it.
            if(isAbTestOn && dialogManagerService != null) {
                // The pending protocol and freight payment dialogs are limited to the YMM app in
                // both branches.
                if (AppClientUtil.isYMMApp()) {
                    //待确认协议契约单弹窗
                    dialogManagerService.register(new PendingConfirmProtocolsDataDialogInfo(activity));
                    //企业回单打款处理
                    dialogManagerService.register(new PayFreightDataDialogInfo(activity));
                }
                //取消订单弹框
                dialogManagerService.register(new OrderCancelDialogDataDialogInfo(activity));
                //取消订单成功弹框
                dialogManagerService.register(new OrderCancelSuccessDialogDataDialogInfo(activity));
                //确认协议
                RNPluginUtil.getRNService(new RNPluginUtil.SimpleServiceCallBack(){
                    @Override
                    public void onServiceGet(IRNService service) {
                        //确认协议
                        service.registerUnionDialog(new ConfirmAgreementDialogRNInfo());
                    }
                });
            }else{
                if (AppClientUtil.isYMMApp()) {
                    //待确认协议契约单弹窗
                    new PendingConfirmProtocolsDataCallback(activity).register();
                    //企业回单打款处理
                    new PayFreightDataCallback(activity).register();
                }
                //企业回单：双报备提醒
                new CompanyReceiptDialogDataCallback(activity).register();
                //取消订单弹框
                new OrderCancelDialogDataCallback(activity).register();
                //取消订单成功弹框
                new OrderCancelSuccessDialogDataCallback(activity).register();
                //确认协议
                new ConfirmAgreementDialogCallback(activity).register();
            }
            //评论弹框
            if(AppClientUtil.isYMMApp()) {
                new CommentDialogDataCallback(activity).register();
            }
            //收件人授权弹窗
            if (isUnionDialogABOn("PublishAuthorizeNew", "open")){
                // When config key PublishAuthorizeNew_open reads 1, the authorization dialog goes
                // through the RN union registry. Otherwise, or with no config center, the legacy
                // callback is used.
                RNPluginUtil.getRNService(new RNPluginUtil.SimpleServiceCallBack(){
                    @Override
                    public void onServiceGet(IRNService service) {
                        service.registerUnionDialog(new PublishAuthorizeDialogInfo());
                    }
                });
            }else {
                new PublishAuthorizeDialogDataCallback(activity).register();
            }
            //大宗货主弹窗
            if (isUnionDialogABOn("CommonditiesRemindNew", "open")){
                // The bulk-cargo invitation makes the same choice: CommondityRemindDialoginfo via
                // RN, or CommondityRemindDataCallback when CommonditiesRemindNew_open is not 1.
                RNPluginUtil.getRNService(new RNPluginUtil.SimpleServiceCallBack(){
                    @Override
                    public void onServiceGet(IRNService service) {
                        service.registerUnionDialog(new CommondityRemindDialoginfo());
                    }
                });
            }else {
                new CommondityRemindDataCallback(activity).register();
            }
        }
    }

    /**
     * Example: config returns 1, so true; config returns 0, so false. With no ConfigCenterService
     * the result is false even though value keeps its default of 1, because the return repeats the
     * null check.
     */
    private boolean isAbTestOn() {
        ConfigCenterService center = ApiManager.getImpl(ConfigCenterService.class);
        int value = 1;
        if (center != null) {
            value = center.getNjConfig("orderStartDialog_newOrderDialog", 1);
        }
        return center != null && value == 1;
    }

    /**
     * 传入的值要跟abtest平台配置的值一模一样
     */
    private boolean isUnionDialogABOn(String key, String value) {
        // The config key joins key and value with an underscore, so PublishAuthorizeNew and open
        // give PublishAuthorizeNew_open. The flag is on only when that entry reads 1, with 1
        // passed as the default.
        ConfigCenterService center = ApiManager.getImpl(ConfigCenterService.class);
        int v = 1;
        if (center != null) {
            v = center.getNjConfig(key + "_" + value, 1);
        }
        return center != null && v == 1;
    }
}
