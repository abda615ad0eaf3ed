/*
 * Works as a loading screen that turns one launch intent into one trade-service action and then
 * closes itself. Callers build the intent with buildIntent or buildOrderDetailIntent. onCreate
 * applies the dialog theme, and processIntent dispatches on the integer type extra: company
 * receipt lookup (1), company logout (2), order detail routing (3) or express receipt routing (4).
 * Each route sends an asynchronous request through ServiceManager, and its callback passes the
 * response to a jump method. The progress dialog in ymmpd is shown on entry for every type except
 * 4 and hidden in the callbacks. Logout asks for confirmation first and may go round again through
 * a balance confirmation with isConfirm set to true.
 */
package com.lorvonix.biz.order.impl.common.transferrouter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.mb.lib.dialog.common.MBCommonDialogHelper;
import com.mb.lib.dialog.common.button.NegativeButton;
import com.mb.lib.dialog.common.button.PositiveButton;
import com.mb.lib.dialog.common.core.MBDialog;
import com.lorvonix.biz.order.impl.common.utils.StyleUtil;
import com.lorvonix.biz.order.impl.consignor.enternotice.companyreceipt.CompanyLogoutInfo;
import com.lorvonix.biz.order.impl.consignor.enternotice.companyreceipt.CompanyLogoutRequest;
import com.lorvonix.biz.order.impl.consignor.enternotice.companyreceipt.CompanyRealNameInfo;
import com.lorvonix.biz.order.impl.consignor.enternotice.companyreceipt.CompanyReceiptService;
import com.lorvonix.biz.order.impl.pay.model.DataBaseResponse;
import com.lorvonix.lib.commonbusiness.merge.response.EmptyRequest;
import com.lorvonix.lib.commonbusiness.ymmbase.YmmCompatActivity;
import com.lorvonix.lib.commonbusiness.ymmbase.network.callback.ErrorInfo;
import com.lorvonix.lib.commonbusiness.ymmbase.network.callback.YmmBizCallback;
import com.lorvonix.lib.commonbusiness.ymmbase.ui.YmmProgressDialog;
import com.lorvonix.lib.commonbusiness.ymmbase.util.LifecycleUtils;
import com.lorvonix.lib.commonbusiness.ymmbase.util.ToastUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.YmmLogger;
import com.lorvonix.lib.log.statistics.Ymmlog;
import com.lorvonix.lib.network.core.Call;
import com.lorvonix.lib.network.core.ServiceManager;

import java.util.HashMap;
import java.util.Map;

/**
 * 订单版本交易服务转发
 */
public class TradeTransferLoadingActivity extends YmmCompatActivity {

    /**
     * The one progress dialog for this screen, null until showLoading first creates it and reused
     * after that.
     */
    private YmmProgressDialog ymmpd;
    /**
     * Route selector read by processIntent: 1 is company receipt, 2 company logout, 3 order detail
     * and 4 express receipt, while a missing value or 0 finishes at once.
     */
    public static final String KEY_TYPE = "key_type";
    private static final String KEY_OPEN_SOURCE = "key_opensource";
    private static final String KEY_ORDER_ID = "key_orderid";
    private static final String KEY_SCENE = "scene";
    /**
     * This extra, queryTime and scene go into the order detail request only when scene is
     * non-empty.
     */
    private static final String KEY_REMIND = "remindertype";
    private static final String KEY_QUERY_TIME = "queryTime";
    private static final String KEY_REDIRECT_URL = "redirectUrl";

    /**
     * Fills every extra and stores openSource as a String, the form processIntent reads back for
     * type 1.
     */
    public static Intent buildIntent(Context context, int type, String openSource, String orderId, String scene, int remindertype,
                                     long queryTime, String redirectUrl) {
        Intent intent = new Intent(context, TradeTransferLoadingActivity.class);
        intent.putExtra(KEY_TYPE, type);
        intent.putExtra(KEY_OPEN_SOURCE, openSource);
        intent.putExtra(KEY_ORDER_ID, orderId);
        intent.putExtra(KEY_SCENE, scene);
        intent.putExtra(KEY_REMIND, remindertype);
        intent.putExtra(KEY_QUERY_TIME, queryTime);
        intent.putExtra(KEY_REDIRECT_URL, redirectUrl);
        return intent;
    }

    /**
     * Sets only type 3, openSource and orderId, so with no scene extra the order detail request
     * carries just orderId, and redirectUrl reads back as null.
     */
    public static Intent buildOrderDetailIntent(Context context, String orderId, int openSource) {
        Intent intent = new Intent(context, TradeTransferLoadingActivity.class);
        intent.putExtra(KEY_TYPE, 3);//订单详情路由
        intent.putExtra(KEY_OPEN_SOURCE, openSource);
        intent.putExtra(KEY_ORDER_ID, orderId);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme is set before super.onCreate so that it applies to the window the superclass
        // creates.
        StyleUtil.setPayLoadingDialogTheme(this);
        super.onCreate(savedInstanceState);
        processIntent();
    }

    private void processIntent() {
        int type = getIntent().getIntExtra(KEY_TYPE, 0);
        // A missing type extra defaults to 0, which means there is nothing to do.
        if (type == 0) {
            finish();
            return;
        }
        // Type 4 runs without the progress dialog, and its onComplete finishes without calling
        // hideLoading.
        if (type != 4) {
            // Passing false stops the user from dismissing the loading dialog while a request or
            // confirmation is pending.
            showLoading(false);
        }
        switch (type) {
            case 1:
                onProcCompanyReceipt(this, getIntent().getStringExtra(KEY_OPEN_SOURCE));
                break;
            case 2:
                onProcCompanyLogout(this);
                break;
            case 3:
                onProcOrderDetailRouter(this, getIntent().getStringExtra(KEY_ORDER_ID), getIntent().getStringExtra(KEY_REDIRECT_URL));
                break;
            case 4:
                onReceiptRouter(this, getIntent().getStringExtra(KEY_ORDER_ID));
                break;
        }
    }

    private void onProcOrderDetailRouter(Activity activity, String orderId, String redirectUrl) {
        // For example, scene "list", remindertype 2 and queryTime 1500 give orderId, scene,
        // remindertype "2" and queryTime "1500", while an empty scene sends orderId alone.
        Map<String, String> param = new HashMap<>(5);
        param.put("orderId", orderId);
        String scene = getIntent().getStringExtra(KEY_SCENE);
        if (!TextUtils.isEmpty(scene)) {
            param.put("scene", scene);
            // The numeric extras are sent as decimal strings, and absent ones become "0".
            param.put("remindertype", "" + getIntent().getIntExtra(KEY_REMIND, 0));
            param.put("queryTime", "" + getIntent().getLongExtra(KEY_QUERY_TIME, 0));
        }

        ServiceManager.getService(TradeTransferLoadingService.class)
                .orderDetailRoute(param).enqueue(activity, new YmmBizCallback<OrderDetailRouteResponse>(activity) {
            @Override
            public void onBizSuccess(OrderDetailRouteResponse response) {
                // The jump happens only if the activity is still active and the body is non-null;
                // otherwise the screen simply closes in onComplete.
                if (LifecycleUtils.isActive(activity) && response != null) {
                    response.toJumpPage(activity, redirectUrl);
                }
            }

            @Override
            public void onComplete(Call call) {
                super.onComplete(call);
                // Hides the dialog and closes this screen once the call ends, so the user sees
                // either the page opened by toJumpPage or the caller again.
                hideLoading();
                finish();
            }

            @Override
            public void onError(Call call, ErrorInfo error) {
                // Logs the message, then leaves the default error handling to the base callback.
                if (error != null) {
                    Ymmlog.e("HostOrderServiceImpl", "onError() -> error.getMessage() = " + error.getMessage());
                }
                super.onError(call, error);
            }
        });
    }

    private void onReceiptRouter(Activity activity, String orderId) {
        Map<String, String> param = new HashMap<>();
        // The order id goes to the server under the key platformOrder, unlike the orderId key used
        // by the detail route.
        param.put("platformOrder", orderId);

        ServiceManager.getService(TradeTransferLoadingService.class)
                .expressReceiptRoute(param).enqueue(activity, new YmmBizCallback<ExpressReceiptRouteResponse>(activity) {
            @Override
            public void onBizSuccess(ExpressReceiptRouteResponse response) {
                if (LifecycleUtils.isActive(activity) && response != null) {
                    response.toJumpPage(activity);
                }
            }

            @Override
            public void onComplete(Call call) {
                super.onComplete(call);
                finish();
            }

            @Override
            public void onError(Call call, ErrorInfo error) {
                if (error != null) {
                    Ymmlog.e("HostOrderServiceImpl", "onError() -> error.getMessage() = " + error.getMessage());
                }
                super.onError(call, error);
            }
        });
    }

    private void onProcCompanyReceipt(Activity activity, String openSource) {
        ServiceManager.getService(CompanyReceiptService.class)
                .getAuthRealName(new EmptyRequest()).enqueue(activity, new YmmBizCallback<DataBaseResponse<CompanyRealNameInfo>>(activity) {
            @Override
            public void onBizSuccess(DataBaseResponse<CompanyRealNameInfo> response) {
                // Also needs response.data, because the jump is driven by the real-name info
                // inside the wrapper.
                if(LifecycleUtils.isActive(activity) && response != null && response.data != null) {
                        response.data.toJumpPage(activity, openSource);
                }
            }

            @Override
            public void onComplete(Call call) {
                super.onComplete(call);
                hideLoading();
                finish();
            }

            @Override
            public void onError(Call call, ErrorInfo error) {
                if (error != null) {
                    Ymmlog.e("HostOrderServiceImpl", "onError() -> error.getMessage() = " + error.getMessage());
                }
                super.onError(call, error);
            }
        });
    }

    private void onProcCompanyLogout(Activity activity) {
        // The loading dialog stays visible behind this non-cancelable prompt, and only the abandon
        // button or the outcome of the logout request removes it.
        MBCommonDialogHelper
                .info()
                .setTitle("提示")
                .setMaxLines(10)
                .setContent("确定注销企业吗？注销后将不能看见历史企业订单")
                .addButton(new PositiveButton() {
                    @Override
                    public int textColor() {
                        return StyleUtil.getDlgOkBtnTextColor();
                    }

                    @Override
                    public String buttonText() {
                        return "确定";
                    }

                    @Override
                    public void onClick(MBDialog dialog) {
                        dialog.dismiss();
                        // The first attempt is unconfirmed, and the server may answer that the
                        // current balance must be confirmed first.
                        toLogoutCompanyService(activity, false);
                        YmmLogger.commonLog().page("enterprise_info").elementId("commit_cancellation").tap().enqueue();
                    }
                }).addButton(new NegativeButton() {
            @Override
            public String buttonText() {
                return "放弃";
            }

            @Override
            public void onClick(MBDialog dialog) {
                super.onClick(dialog);
                YmmLogger.commonLog().page("enterprise_info").elementId("cancel_cancellation").tap().enqueue();
                // Abandoning hides the loading dialog and closes the screen directly, since no
                // request was sent.
                hideLoading();
                finish();
            }
        }).setCancelable(false).build(activity).show();
    }


    /**
     * Sends the cancellation request, with isConfirm false on the first pass and true after the
     * user accepts the balance dialog.
     */
    private void toLogoutCompanyService(Activity activity, boolean isConfirm) {
        ServiceManager.getService(CompanyReceiptService.class)
                .applyCancellation(new CompanyLogoutRequest(isConfirm)).enqueue(activity, new YmmBizCallback<CompanyLogoutInfo>(activity) {
            @Override
            public void onBizSuccess(CompanyLogoutInfo response) {
                // When the server asks for balance confirmation, the activity stays open to host
                // the balance dialog instead of finishing.
                if (LifecycleUtils.isActive(activity) && response.needConfirmCurrentBalance()) {
                    needConfirmCurrentBalance(activity, response);
                    return;
                }
                if (LifecycleUtils.isActive(activity)) {
                    // The server's errorMsg, when present, is shown in place of the default
                    // success text.
                    ToastUtil.showToast(activity, TextUtils.isEmpty(response.getErrorMsg()) ? "企业注销提现申请成功！" : response.getErrorMsg());
                }
                finish();
            }

            @Override
            public void onComplete(Call call) {
                super.onComplete(call);
                hideLoading();
            }

            @Override
            public void onError(Call call, ErrorInfo error) {
                if (error != null) {
                    Ymmlog.e("HostOrderServiceImpl", "onError() -> error.getMessage() = " + error.getMessage());
                }
                // An error closes the screen before the base callback handles the error.
                finish();
                super.onError(call, error);
            }
        });
    }

    /**
     * Builds the balance tip from the logout info, where commit(true) resends the request as
     * confirmed and commit(false) closes the screen.
     */
    private void needConfirmCurrentBalance(Activity activity, CompanyLogoutInfo companyLogoutInfo) {
        CompanyBalanceTipDialog.Builder builder = new CompanyBalanceTipDialog.Builder();
        builder.setParams(companyLogoutInfo);
        builder.setOnCallback(new CompanyBalanceTipDialog.Builder.OnCallback() {
            @Override
            public void commit(boolean isBalance) {
                if (isBalance) {
                    toLogoutCompanyService(activity, true);
                } else {
                    finish();
                }
            }
        });
        builder.show(activity);
    }

    public void showLoading(boolean needCancel) {
        // Does nothing while finishing, so no dialog is attached to a closing window.
        if (isFinishing()) {
            return;
        }
        if (ymmpd == null) {
            ymmpd = new YmmProgressDialog(this);
        }
        // Cancelability is updated on every call, even when the dialog is already showing.
        ymmpd.setCancelable(needCancel);
        if (!ymmpd.isShowing()) {
            ymmpd.show();
        }
    }

    public void hideLoading() {
        // Dismissal also runs while finishing, and any exception from dismiss is swallowed so
        // that hiding never interrupts the finish that follows it.
        if (ymmpd != null) {
            try {
                ymmpd.dismiss();
            } catch (Exception e) {
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
