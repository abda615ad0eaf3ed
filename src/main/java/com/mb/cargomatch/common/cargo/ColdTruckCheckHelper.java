/*
 * Runs a server pre-check before a driver action on a cargo, then lets the server's answer decide
 * whether that action goes ahead. checkColdTruckPreOrder posts the cargo id, the action, an
 * optional version, the local voice status, a source page and a case id to the preOrder endpoint.
 * On a response it either runs the caller's Runnable at once, shows a custom or generic dialog or
 * a toast described by `dialog`, or falls back to the `feature` dialogs. Button handlers then run
 * the Runnable, repeat the whole check, start a payment, post an equity request or open a URL.
 * Exposure, click and close events go to a log builder whose page comes from `fromPage` or the
 * `from` code. The static fields are shared by every check in the process.
 */
package com.mb.cargomatch.common.cargo;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.Gravity;

import com.lorvonix.biz.cargomatch.common.driver.cargo.bean.coldcheck.PreOrderButtonsBean;
import com.lorvonix.biz.cargomatch.common.driver.cargo.bean.coldcheck.PreOrderDialog;
import com.lorvonix.biz.cargomatch.common.driver.cargo.bean.coldcheck.PreOrderDialogClickListener;
import com.lorvonix.biz.cargomatch.common.driver.cargo.bean.coldcheck.PreOrderExtra;
import com.lorvonix.biz.cargomatch.common.driver.cargo.bean.coldcheck.PreOrderRsp;
import com.lorvonix.biz.cargomatch.common.driver.cargo.bean.coldcheck.PreOrderToast;
import com.mb.cargomatch.common.cargo.ui.AuthorityDialog;
import com.mb.cargomatch.common.cargo.ui.CallSafetyTestDialog;
import com.lorvonix.biz.cargomatch.common.driver.cargo.ui.ColdTruckDriverDialog;
import com.lorvonix.biz.cargomatch.common.driver.cargo.ui.DealCargoCountDownDialog;
import com.lorvonix.biz.cargomatch.common.driver.cargo.ui.DriverRightDialog;
import com.mb.cargomatch.common.cargo.ui.ImageChoiceDialog;
import com.mb.cargomatch.common.cargo.ui.MYBMotorcadeDialog;
import com.mb.cargomatch.common.cargo.ui.NameCertificationDialog;
import com.mb.cargomatch.common.cargo.ui.ShortDistanceDriverAnswerDialog;
import com.mb.cargomatch.common.cargo.ui.ShortDistanceSaveMoneyPackageDialog;
import com.lorvonix.biz.cargo.impl.common.detail.ui.extension.IRefer;
import com.mb.cargomatch.common.ui.AlterCovid19Dialog;
import com.mb.cargomatch.common.ui.BuyoutDialogHelp;
import com.mb.cargomatch.common.ui.BuyoutXWAlertDialog;
import com.mb.cargomatch.common.ui.CloseRateGrabDialog;
import com.lorvonix.biz.cargo.impl.common.detail.ui.dialog.ShortDistanceCarNoDialog;
import com.lorvonix.biz.cargo.impl.common.detail.ui.dialog.ShortDistanceDeclareDialog;
import com.lorvonix.biz.cargo.impl.util.FontSizeRichTextUtil;
import com.lorvonix.biz.cargo.impl.common.detail.ui.util.IntentUtil;
import com.mb.cargomatch.common.utils.MediaPlayerHelper;
import com.mb.cargomatch.common.utils.VoiceNoteHelper;
import com.fentadex.ymm.widget.dialog.XWBaseDialog;
import com.lorvonix.lib.commonbusiness.merge.ui.remoteui.render.RichTextUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.network.callback.ErrorInfo;
import com.lorvonix.lib.commonbusiness.ymmbase.network.callback.YmmBizCallback;
import com.lorvonix.lib.commonbusiness.ymmbase.restful.bean.JsonResult;
import com.lorvonix.lib.commonbusiness.ymmbase.statistics.builder.CommonLogBuilder;
import com.lorvonix.lib.commonbusiness.ymmbase.util.CollectionUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.LifecycleUtils;
import com.lorvonix.lib.commonbusiness.ymmbase.util.ToastUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.YmmLogger;
import com.lorvonix.lib.componentcore.ApiManager;
import com.lorvonix.lib.log.statistics.Ymmlog;
import com.lorvonix.lib.mbpay_service.IMBPayServive;
import com.lorvonix.lib.network.core.Call;
import com.lorvonix.lib.network.core.ServiceManager;
import com.lorvonix.lib.xavier.XRouter;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Every member is static, so callers never create an instance. The three static fields are
 * process-wide: a second check started before the first finishes overwrites what the first stored.
 */
public class ColdTruckCheckHelper {

    /**
     * Log tag for the Ymmlog calls in the response and fallback paths. The payment branch passes
     * the same text as a literal.
     */
    static final String TAG = "ColdTruckCheckHelper";
    /**
     * The FROM_ codes are what `CheckParams.from` carries. getLoggerBuilder and getLoggerParams
     * map each code to a log page name. No constant has the value 2, and any code they do not list
     * falls through to the default "cargo_detail" page.
     */
    public static final int FROM_MHT_CARGO = 1;
    public static final int FROM_NEW_NORMAL_CARGO = 3;
    public static final int FROM_ENTRUSTDETAILSPAGE = 4;
    public static final int FROM_LTL_CARGO = 5;
    public static final int FROM_SHORT_DISTANCE_CARGO = 6;
    public static final String SOURCE_CARGO_LIST = "cargoList";
    /**
     * A value a caller can put in `CheckParams.preAction`. It is sent to the server unchanged as
     * "preAction".
     */
    public static final int PRE_ACTION_CALL = 1;
    /**
     * This class only dismisses this field and never assigns it. It is public so a caller can
     * store its own loading dialog here before starting a check. The response and error handlers
     * then close it, but only while the context is still active.
     */
    public static Dialog loadingDialog;
    /**
     * Set to the latest CheckParams on every check, including the repeats started by resend
     * buttons. The WeakReference means this static does not keep the params, or the Runnable they
     * travel with, alive.
     */
    private static WeakReference<CheckParams> preOrderCheckParams;
    /**
     * Holds the most recent generic single-button or choice dialog. The weak reference lets a
     * dismissed dialog and its Activity be garbage collected even though the field is static.
     */
    private static WeakReference<Dialog> preOrderDialog;

    /**
     * Relative path of the pre-check endpoint. Its response is parsed as JsonResult<PreOrderRsp>.
     */
    static final String CARGO_PREORDER = "/cargo-detail/action/preOrder";
    /**
     * Relative path of the equity endpoint. Only the ACTION_UPDATE_AUTHORITY button handler calls
     * it.
     */
    static final String CARGO_USE_DRIVER_EQUITY = "/cargo-detail/equity/useDriverEquity";

    /**
     * Retrofit-style declaration that ServiceManager.getService turns into an implementation. Both
     * calls post a plain map as the JSON body and return a Call that is enqueued asynchronously.
     */
    interface Service {
        @POST(CARGO_PREORDER)
        Call<JsonResult<PreOrderRsp>> requestCargoStatus(@Body Map<String, Object> body);

        @POST(CARGO_USE_DRIVER_EQUITY)
        Call<JsonResult> requestUseDriverEquity(@Body Map<String, Object> body);
    }

    /**
     * Mutable request and logging context for one check. The check writes `caseId` back into it,
     * and the same object is reused when a resend button repeats the check. `sourcePage` plays two
     * roles: an empty value makes the request derive a source, while any non-null value, even "",
     * suppresses most of the logging.
     */
    public static class CheckParams {
        public Long cargoId;
        public int preAction;
        public int from;
        public boolean canShowLoading = false;
        /**
         * Boxed so that "not given" can be told apart: a null version is left out of the request
         * body entirely.
         */
        public Integer lastCargoVersion;
        public String caseId;
        public String sourcePage;
        public String fromPage;

        /**
         * Leaves `lastCargoVersion`, `sourcePage` and `fromPage` null. The request then derives
         * its source page, and every type-specific log inside the sourcePage == null blocks can
         * fire.
         */
        public CheckParams(Long cargoId, int preAction, int from) {
            this.cargoId = cargoId;
            this.preAction = preAction;
            this.from = from;
        }

        /**
         * Same as the three-argument form, plus a version and the loading flag. `sourcePage` stays
         * null, so full logging remains on.
         */
        public CheckParams(Long cargoId, int preAction, int from, Integer lastCargoVersion, boolean canShowLoading) {
            this.cargoId = cargoId;
            this.preAction = preAction;
            this.from = from;
            this.lastCargoVersion = lastCargoVersion;
            this.canShowLoading = canShowLoading;
        }

        /**
         * A non-null `sourcePage` set here is sent as-is. It also switches off the logs gated on
         * `sourcePage == null`.
         */
        public CheckParams(Long cargoId, int preAction, int from, Integer lastCargoVersion, boolean canShowLoading, String sourcePage) {
            this.cargoId = cargoId;
            this.preAction = preAction;
            this.from = from;
            this.lastCargoVersion = lastCargoVersion;
            this.canShowLoading = canShowLoading;
            this.sourcePage = sourcePage;
        }

        /**
         * Leaves `from` at 0, which matches no FROM_ code. Logging still gets a proper page
         * because getLoggerBuilder checks `fromPage` first. getLoggerParams ignores `fromPage`,
         * though, so it falls back to "cargo_detail".
         */
        public CheckParams(Long cargoId, int preAction, String fromPage, String sourcePage) {
            this.cargoId = cargoId;
            this.preAction = preAction;
            this.fromPage = fromPage;
            this.sourcePage = sourcePage;
        }
    }


    /**
     * Entry point. A null `checkParams` returns silently, and then the Runnable never runs.
     * Otherwise the Runnable runs only when the server asks for nothing, or later from a dialog
     * button. Errors and responses that arrive after the context has gone never run it. Resend
     * buttons call this method again with the same params and Runnable.
     */
    public static void checkColdTruckPreOrder(Context context, final CheckParams checkParams, final Runnable runnable) {
        if (checkParams == null) {
            return;
        }
        // The body keys are fixed. Only "lastCargoVersion" is optional; "caseId" is added further
        // down only for IRefer contexts.
        Map<String, Object> param = new HashMap<>();
        param.put("cargoId", checkParams.cargoId);
        param.put("preAction", checkParams.preAction);
        if (checkParams.lastCargoVersion != null) {
            param.put("lastCargoVersion", checkParams.lastCargoVersion);
        }
        // The type-90 voice dialog below calls VoiceNoteHelper.putHasListened for this cargo.
        // Whatever state that records is reported to the server here on the next check.
        param.put("voiceStatus", VoiceNoteHelper.getVoiceStatus(checkParams.cargoId));
        // 添加来源标记
        if (TextUtils.isEmpty(checkParams.sourcePage)) {
            param.put("sourcePage",
                    context instanceof IRefer && TextUtils.equals("consignorder", ((IRefer) context).getMyRefer()) ? "roundTripEntrust" : ""
            );
        } else {
            param.put("sourcePage", checkParams.sourcePage);
        }
        // The case id is copied into `checkParams` as well as the request. Later type-121 logs
        // read it from there as "pushorderid". A context that is not an IRefer leaves any earlier
        // caseId in the params untouched.
        if (context instanceof IRefer) {
            IRefer referActivity = (IRefer) context;
            param.put("caseId", referActivity.getCaseId());
            checkParams.caseId = referActivity.getCaseId();
        }

        // Recorded before the request is sent, so it reflects the pending check even if the
        // request later fails.
        preOrderCheckParams = new WeakReference<>(checkParams);


        // Passing the context to both enqueue and the callback ties the callback to that context.
        ServiceManager.getService(Service.class)
                .requestCargoStatus(param)
                .enqueue(context, new YmmBizCallback<JsonResult<PreOrderRsp>>(context) {
                    @Override
                    public void onBizSuccess(JsonResult<PreOrderRsp> jsonResult) {
                        // If the context is no longer active when the answer arrives, the response
                        // is dropped entirely: no dialog, no toast, and no Runnable.
                        if (!LifecycleUtils.isActivate(context)) {
                            return;
                        }
                        PreOrderRsp preActionRes = jsonResult.getData();
                        // No data, or data with neither `feature` nor `dialog`, means nothing
                        // needs to be shown. The action proceeds at once and the method returns
                        // before the loading-dialog step further down.
                        if (preActionRes == null || (preActionRes.feature == null && preActionRes.dialog == null)) {
                            runnable.run();
                            return;
                        }
                        // `dialog` takes precedence over `feature`; the feature path is used only
                        // when `dialog` is null.
                        if (preActionRes.dialog != null) {
                            // Custom dialog types are tried first. On a match the loading dialog
                            // is closed and the method returns, so neither the generic dialog nor
                            // the toast is shown for that response.
                            boolean show = showCustomDialog(preActionRes, context, runnable, checkParams);
                            if (show) {
                                if (LifecycleUtils.isActive(context)) {
                                    if (loadingDialog != null) {
                                        loadingDialog.dismiss();
                                    }
                                }
                                return;
                            }

                            // For a type with no custom handler, a generic dialog built from
                            // `buttons` and a toast from `dialog.toast` can both appear for the
                            // same response.
                            showNormalDialog(preActionRes, context, runnable, checkParams);
                            showNormalToast(preActionRes, context, checkParams);
                        } else {
                            // Reaching here means `dialog` is null. The check above therefore
                            // guarantees `feature` is non-null, which showOlderDialog depends on.
                            showOlderDialog(preActionRes, context, runnable, checkParams);
                        }

                        if (LifecycleUtils.isActive(context)) {
                            if (loadingDialog != null) {
                                loadingDialog.dismiss();
                            }
                        }
                    }


                    @Override
                    public void onError(Call<JsonResult<PreOrderRsp>> call, ErrorInfo error) {
                        // Runs the base handling first, then logs the message. A failed request
                        // never runs the Runnable. The loading dialog is closed only if it is
                        // actually showing.
                        super.onError(call, error);
                        Ymmlog.e(TAG, error.getMessage());
                        if (LifecycleUtils.isActive(context)) {
                            if (loadingDialog != null && loadingDialog.isShowing()) {
                                loadingDialog.dismiss();
                            }
                        }
                    }

                    @Override
                    public void onComplete(Call<JsonResult<PreOrderRsp>> call) {
                        super.onComplete(call);
                    }
                });
    }

    /**
     * Fallback chosen by `feature`. An intercepting cold-truck entry wins over a behaved-truck
     * reward. With neither, the action proceeds. The cold-truck dialog itself never runs the
     * Runnable: confirm only opens a scheme, and cancel only logs.
     */
    private static void showOlderDialog(PreOrderRsp preActionRes, Context context, Runnable runnable, CheckParams checkParams) {
        Ymmlog.i(TAG, "preActionRes.dialog is null");
        if (preActionRes.feature.coldTruck != null && preActionRes.feature.coldTruck.needIntercept) {
            showColdTruckDialog(preActionRes, checkParams, context);

        } else if (preActionRes.feature.behavedTruckReward != null) {
            showBehavedTruckDialog(preActionRes, checkParams, runnable, context);
        } else {
            Ymmlog.i(TAG, "runnable action");
            runnable.run();
        }
    }

    /**
     * Shows the toast text on top of whatever generic dialog was just created, then logs it by
     * code.
     */
    private static void showNormalToast(PreOrderRsp preActionRes, Context context, CheckParams checkParams) {
        if (preActionRes.dialog.toast != null) {
            ToastUtil.showToast(context, preActionRes.dialog.toast.text);
            addTostlog(preActionRes.dialog.toast, checkParams);
        }
    }

    /**
     * Logs only two toast codes and ignores the rest. Only the contact-times code attaches a cargo
     * id, and it writes an empty string when `checkParams` is null.
     */
    private static void addTostlog(PreOrderToast toast, CheckParams checkParams) {
        if ("CARGO_IS_EXPIRED".equals(toast.code)) {//已过期弹窗(部分只有toast)
            getLoggerBuilder(3, checkParams)
                    .elementId("toast_show")
                    .view()
                    .enqueue();
        }

        if ("DRIVER_CONTACT_TIMES_CHECK".equals(toast.code)) {//抄号弹窗
            getLoggerBuilder(3, checkParams)
                    .elementId("grab_list_show")
                    .param("cargo_id", checkParams != null ? checkParams.cargoId + "" : "")
                    .view()
                    .enqueue();
        }
    }

    /**
     * `showClose` defaults to false when there are no extras. The exposure log is sent before the
     * dialog appears. One button gives the single-button dialog. Two or more give the choice
     * dialog, which reads only the first two. An empty or null list shows nothing, so the Runnable
     * does not run.
     */
    private static void showNormalDialog(PreOrderRsp preActionRes, Context context, Runnable runnable, CheckParams checkParams) {
        boolean showClose = false;
        if (preActionRes.dialog.extras != null) {
            showClose = preActionRes.dialog.extras.showClose;
        }

        addShowLog(preActionRes.dialog, checkParams, context);
        if (CollectionUtil.isNotEmpty(preActionRes.dialog.buttons)) {
            if (preActionRes.dialog.buttons.size() == 1) {
                showSingleButtonDialog(preActionRes, context, runnable, checkParams, showClose);
            } else showChoiceDialog(preActionRes, context, runnable, checkParams, showClose);
        } else {
            Ymmlog.e(TAG, "preActionRes.dialog.buttons is null");
        }
    }

    /**
     * Button 0 becomes the negative action and button 1 the positive one. The two sides are
     * handled differently. The negative side only understands continue and resend. The positive
     * side also handles the type-50 payment and the equity request. Anything a handler does not
     * consume opens the button's URL.
     */
    private static void showChoiceDialog(PreOrderRsp preActionRes, Context context, Runnable runnable, CheckParams checkParams, boolean showClose) {
        DialogInterface.OnClickListener negativeBtnClick = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                int actionId = preActionRes.dialog.buttons.get(0).type;
                addClickLog(preActionRes.dialog, preActionRes.dialog.buttons.get(0), checkParams, context);
                // A handled click stops here. Otherwise the click falls through to opening button
                // 0's URL through IntentUtil.
                if (handleCustomNegativeEvent(actionId, preActionRes, runnable, context, checkParams)) return;

                String url = preActionRes.dialog.buttons.get(0).url;
                IntentUtil.start(context, url);
            }
        };

        DialogInterface.OnClickListener positiveBtnClick = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                int actionId = preActionRes.dialog.buttons.get(1).type;
                addClickLog(preActionRes.dialog, preActionRes.dialog.buttons.get(1), checkParams, context);
                // The positive handler can consume clicks that the negative one would pass on to
                // URL navigation. For example, in a type-50 dialog button 1 starts payment instead
                // of opening its URL.
                if (handleCustomPositiveClickEvent(actionId, runnable, context, checkParams, preActionRes)) return;

                String url = preActionRes.dialog.buttons.get(1).url;
                IntentUtil.start(context, url);
            }
        };

        // The title is passed as given, while the content goes through FontSizeRichTextUtil and
        // both button labels through RichTextUtil. Gravity comes from `extras.align` through
        // getGravity.
        XWBaseDialog choiceDialog = BuyoutDialogHelp.showChoiceDialog(
                context,
                preActionRes.dialog.title,
                FontSizeRichTextUtil.rich(preActionRes.dialog.content),
                getGravity(preActionRes.dialog.extras),
                RichTextUtil.rich(preActionRes.dialog.buttons.get(0).text),
                RichTextUtil.rich(preActionRes.dialog.buttons.get(1).text),
                negativeBtnClick,
                positiveBtnClick,
                showClose);

        // Cancelling, for example with back or the close control, logs a close event. It does not
        // run the Runnable.
        choiceDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
                closeClickLog(preActionRes.dialog, checkParams, context);
            }
        });
        preOrderDialog = new WeakReference<>(choiceDialog);
    }

    /**
     * Maps `extras.align` to a Gravity constant. "left" gives LEFT and "right" gives RIGHT. Null
     * extras, an empty value and any unknown string such as "justify" all give CENTER, as does
     * "center" itself.
     */
    public static int getGravity(PreOrderExtra extras) {
        int gravity;
        if (extras != null && !TextUtils.isEmpty(extras.align)) {
            String align = extras.align;
            if ("left".equals(align)) {
                gravity = Gravity.LEFT;
            } else if ("right".equals(align)) {
                gravity = Gravity.RIGHT;
            } else if ("center".equals(align)) {
                gravity = Gravity.CENTER;
            } else {
                gravity = Gravity.CENTER;
            }
        } else {
            gravity = Gravity.CENTER;
        }
        return gravity;
    }

    /**
     * Returns true when the click was fully handled. Continue runs the pending action. Resend
     * repeats the whole pre-check with the same params and Runnable, which can produce another
     * dialog. Any other type returns false so the caller opens the button URL.
     */
    private static boolean handleCustomNegativeEvent(int type, PreOrderRsp preActionRes, Runnable runnable, Context context, CheckParams checkParams) {
        if (type == PreOrderButtonsBean.ACTION_CONTINUE_RUN) {
            runnable.run();
            return true;
        }
        if (type == PreOrderButtonsBean.ACTION_RESEND) {
            checkColdTruckPreOrder(context, checkParams, runnable);
            return true;
        }
        return false;
    }

    /**
     * The order of the checks matters. Continue and resend are tested before the dialog type, so
     * even inside a type-50 dialog those buttons still run the action or repeat the check. Every
     * other button in a type-50 dialog is consumed by the payment branch and never opens its URL.
     */
    private static boolean handleCustomPositiveClickEvent(int type, Runnable runnable, Context context, CheckParams checkParams, PreOrderRsp preActionRes) {
        if (type == PreOrderButtonsBean.ACTION_CONTINUE_RUN) {
            runnable.run();
            return true;
        }
        if (type == PreOrderButtonsBean.ACTION_RESEND) {
            checkColdTruckPreOrder(context, checkParams, runnable);
            return true;
        }
        // Payment requires `extras.orderId`. If it is missing, the click is only logged and still
        // consumed, so nothing visible happens. If no payment implementation is registered, the
        // click is likewise consumed without effect.
        if (preActionRes.dialog.type == 50) { // 收银台付款
            PreOrderExtra extras = preActionRes.dialog.extras;
            if (extras == null || TextUtils.isEmpty(extras.orderId)) {
                Ymmlog.i("ColdTruckCheckHelper", "cashier ===> params error");
                return true;
            }
            IMBPayServive payServive = ApiManager.getImpl(IMBPayServive.class);
            if (payServive != null) {
                Ymmlog.i("ColdTruckCheckHelper", "cashier ===> start payBizFreight");
                // Passes the order id and freight type from the server extras; the remaining
                // arguments are fixed at 0 and null.
                payServive.payBizFreight(context, extras.orderId, extras.freightType, 0, null, null);
            }
            return true;
        }
        // Posts an empty map to the equity endpoint. Returning true means no URL is opened and the
        // pending action is not run by this click.
        if (type == PreOrderButtonsBean.ACTION_UPDATE_AUTHORITY) {
            HashMap<String, Object> param = new HashMap<>();
            ServiceManager.getService(Service.class)
                    .requestUseDriverEquity(param)
                    .enqueue(new YmmBizCallback<JsonResult>() {
                        @Override
                        public void onBizSuccess(JsonResult result) {

                        }
                    });

            return true;
        }
        return false;
    }

    /**
     * Unlike the choice dialog, the title here goes through RichTextUtil. The single button
     * handles only continue and resend; every other type, including a type-50 payment or an equity
     * button, opens the button URL.
     */
    private static void showSingleButtonDialog(PreOrderRsp preActionRes, Context context, Runnable runnable, CheckParams checkParams, boolean showClose) {
        XWBaseDialog xwBaseDialog =
                BuyoutDialogHelp.showSingleButtonDialog(
                        context,
                        RichTextUtil.rich(preActionRes.dialog.title),
                        FontSizeRichTextUtil.rich(preActionRes.dialog.content),
                        getGravity(preActionRes.dialog.extras),
                        RichTextUtil.rich(preActionRes.dialog.buttons.get(0).text),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                int actionId = preActionRes.dialog.buttons.get(0).type;
                                addClickLog(preActionRes.dialog, preActionRes.dialog.buttons.get(0), checkParams, context);
                                if (actionId == PreOrderButtonsBean.ACTION_CONTINUE_RUN) {
                                    runnable.run();
                                    return;
                                }
                                if (actionId == PreOrderButtonsBean.ACTION_RESEND) {
                                    checkColdTruckPreOrder(context, checkParams, runnable);
                                    return;
                                }
                                String url = preActionRes.dialog.buttons.get(0).url;
                                IntentUtil.start(context, url);
                            }
                        },
                        showClose);
        // A close or back cancel logs the close event and leaves the pending action unrun.
        xwBaseDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
                closeClickLog(preActionRes.dialog, checkParams, context);
            }
        });
        // Replaces any reference stored for an earlier generic dialog.
        preOrderDialog = new WeakReference<>(xwBaseDialog);
    }

    /**
     * @return true 为不走通用dialog,
     */
    private static boolean showCustomDialog(PreOrderRsp preActionRes, Context context, Runnable runnable, CheckParams checkParams) {
        if (preActionRes.dialog.type == 30) {
            // No callback is given, so this dialog never runs the pending action from here.
            new ShortDistanceCarNoDialog(context).show();
            return true;
        } else if (preActionRes.dialog.type == 40) {
            ShortDistanceDeclareDialog.Builder builder = new ShortDistanceDeclareDialog.Builder(context)
                    .title(preActionRes.dialog.title)
                    .content(preActionRes.dialog.content);

            if (preActionRes.dialog.extras != null) {
                // The assertor and date are added only when extras exist; otherwise the builder
                // gets just the title and content.
                builder.name(preActionRes.dialog.extras.assertor).date(preActionRes.dialog.extras.date);
            }
            builder.build().show();
            return true;
        } else if (preActionRes.dialog.type == 60) {
            // Finishing this dialog repeats the whole pre-check with the same params and Runnable
            // rather than running the action directly. The server can then answer with another
            // dialog or with nothing.
            PrivacyCheckFirstAuthDialog privacyCheckFirstAuthDialog = new PrivacyCheckFirstAuthDialog(context, preActionRes, new Runnable() {
                @Override
                public void run() {
                    checkColdTruckPreOrder(context, checkParams, runnable);
                }
            });
            privacyCheckFirstAuthDialog.show();
            return true;
        } else if (preActionRes.dialog.type == 90) {
            // Type 90 is the voice dialog. It logs its own exposure inside voiceNote.
            voiceNote(preActionRes, checkParams, context, runnable);
            return true;
        } else if (preActionRes.dialog.type == 70) {
            // This dialog receives the cargo id, the action code and the Runnable, so it can carry
            // the action on itself.
            new DealCargoCountDownDialog(context, checkParams.cargoId, checkParams.preAction, preActionRes, runnable).show();
            return true;
        } else if (preActionRes.dialog.type == 20) {
            CargoAuctionHelper.showDialog(context, preActionRes, 3, runnable, checkParams);
            return true;
        } else if (preActionRes.dialog.type == 250) {
            // No Runnable is passed. Although 250 is in the 3PL set that addShowLog handles, this
            // branch does not call addShowLog, so no exposure log is sent for it.
            new NameCertificationDialog(context, preActionRes).show();
            return true;
        } else if (preActionRes.dialog.type == 9) {
            new DriverRightDialog(context, preActionRes, runnable).show();
            return true;
        }
        else if (preActionRes.dialog.type == 140) { // 新冠阳性
            // The cargo id is passed as text; a null id becomes the string "null" through
            // String.valueOf.
            new AlterCovid19Dialog(context, preActionRes.dialog, runnable, String.valueOf(checkParams.cargoId)).show();
            return true;
        }
        else if (preActionRes.dialog.isColdDriverDialog()) {
            ColdTruckDriverDialog driverDialog = new ColdTruckDriverDialog(context, preActionRes);
            driverDialog.setOnBtnClickListener(new ColdTruckDriverDialog.OnBtnClickListener() {
                @Override
                public void onClick(PreOrderButtonsBean buttonsBean) {
                    dialogBtnClick(buttonsBean, preActionRes, checkParams, runnable, context);
                }
            });
            driverDialog.setOnDialogCloseListener(new ColdTruckDriverDialog.OnDialogCloseListener() {
                @Override
                public void onClose() {
                    closeClickLog(preActionRes.dialog, checkParams, context);
                }
            });
            driverDialog.show();
            addShowLog(preActionRes.dialog, checkParams, context);
            return true;
        } else if (preActionRes.dialog.type == 160 || preActionRes.dialog.type == 161) { // 优先使用车辆 || 优先使用车辆解锁
            // This branch and the four below share one pattern: show, then attach a click listener
            // that dismisses the dialog before delegating to dialogBtnClick, then a close listener
            // for the close log, then the show log.
            AuthorityDialog authorityDialog = new AuthorityDialog(context, preActionRes.dialog);
            authorityDialog.show();
            authorityDialog.setClickListener(new PreOrderDialogClickListener() {
                @Override
                public void onClick(Dialog dialog, PreOrderButtonsBean buttonsBean) {
                    dialog.dismiss();
                    dialogBtnClick(buttonsBean, preActionRes, checkParams, runnable, context);
                }
            });
            authorityDialog.setOnCloseListener(new AuthorityDialog.OnCloseListener() {
                @Override
                public void onClose() {
                    closeClickLog(preActionRes.dialog, checkParams, context);
                }
            });
            addShowLog(preActionRes.dialog, checkParams, context);
            return true;
        } else if (preActionRes.dialog.type == 320) { // 电话安全检测弹大窗
            // Type 320 is handled like 160/161. Button actions go through the positive-side
            // handler, so continue, resend, payment and equity all work here.
            CallSafetyTestDialog callSafetyTestDialog = new CallSafetyTestDialog(context, preActionRes.dialog);
            callSafetyTestDialog.show();
            callSafetyTestDialog.setClickListener(new PreOrderDialogClickListener() {
                @Override
                public void onClick(Dialog dialog, PreOrderButtonsBean buttonsBean) {
                    dialog.dismiss();
                    dialogBtnClick(buttonsBean, preActionRes, checkParams, runnable, context);
                }
            });
            callSafetyTestDialog.setOnCloseListener(new CallSafetyTestDialog.OnCloseListener() {
                @Override
                public void onClose() {
                    closeClickLog(preActionRes.dialog, checkParams, context);
                }
            });
            addShowLog(preActionRes.dialog, checkParams, context);
            return true;
        } else if (preActionRes.dialog.type == 215) { //短途-无商品弹窗
            // Type 215 logs through getLoggerBuilder(6, ...), so its page is the short-distance
            // one unless `fromPage` is set.
            ShortDistanceSaveMoneyPackageDialog shortDistanceSaveMoneyPackageDialog = new ShortDistanceSaveMoneyPackageDialog(context, preActionRes.dialog);
            shortDistanceSaveMoneyPackageDialog.show();
            shortDistanceSaveMoneyPackageDialog.setClickListener(new PreOrderDialogClickListener() {
                @Override
                public void onClick(Dialog dialog, PreOrderButtonsBean buttonsBean) {
                    dialog.dismiss();
                    dialogBtnClick(buttonsBean, preActionRes, checkParams, runnable, context);
                }
            });

            shortDistanceSaveMoneyPackageDialog.setOnCloseListener(new ShortDistanceSaveMoneyPackageDialog.OnCloseListener() {
                @Override
                public void onClose() {
                    closeClickLog(preActionRes.dialog, checkParams, context);
                }
            });
            addShowLog(preActionRes.dialog, checkParams, context);
            return true;
        } else if (preActionRes.dialog.type == 212) { //车队弹窗
            // Type 212 also has click logs for its URL and continue buttons in addClickLog.
            MYBMotorcadeDialog mybMotorcadeDialog = new MYBMotorcadeDialog(context, preActionRes.dialog);
            mybMotorcadeDialog.show();
            mybMotorcadeDialog.setClickListener(new PreOrderDialogClickListener() {
                @Override
                public void onClick(Dialog dialog, PreOrderButtonsBean buttonsBean) {
                    dialog.dismiss();
                    dialogBtnClick(buttonsBean, preActionRes, checkParams, runnable, context);
                }
            });

            mybMotorcadeDialog.setOnCloseListener(new MYBMotorcadeDialog.OnCloseListener() {
                @Override
                public void onClose() {
                    closeClickLog(preActionRes.dialog, checkParams, context);
                }
            });
            addShowLog(preActionRes.dialog, checkParams, context);
            return true;
        }
        else if (preActionRes.dialog.type == 326) {
            // Inside the listener, `dialog` is the callback's argument and hides the local
            // variable of the same name, so dismiss acts on whatever dialog the callback reports.
            ShortDistanceDriverAnswerDialog dialog = new ShortDistanceDriverAnswerDialog(context, preActionRes.dialog);
            dialog.show();
            dialog.setClickListener(new PreOrderDialogClickListener() {
                @Override
                public void onClick(Dialog dialog, PreOrderButtonsBean buttonsBean) {
                    dialog.dismiss();
                    dialogBtnClick(buttonsBean, preActionRes, checkParams, runnable, context);
                }
            });

            dialog.setOnCloseListener(new ShortDistanceDriverAnswerDialog.OnCloseListener() {
                @Override
                public void onClose() {
                    closeClickLog(preActionRes.dialog, checkParams, context);
                }
            });
            addShowLog(preActionRes.dialog, checkParams, context);
            return true;
        }
        // False sends the caller to the generic dialog and toast path.
        return false;
    }

    /**
     * Shared click path for the custom dialogs. A null button is ignored without logging. It uses
     * the clicked bean directly instead of a list index, so dialogs with any number of buttons
     * work. Clicks not consumed by handleCustomPositiveClickEvent open the bean's URL.
     */
    private static void dialogBtnClick(PreOrderButtonsBean buttonBeans, PreOrderRsp preActionRes, CheckParams checkParams, Runnable runnable, Context context) {
        if (buttonBeans == null) return;

        int actionId = buttonBeans.type;
        addClickLog(preActionRes.dialog, buttonBeans, checkParams, context);
        if (handleCustomPositiveClickEvent(actionId, runnable, context, checkParams, preActionRes)) return;

        String url = buttonBeans.url;
        IntentUtil.start(context, url);
    }

    /**
     * Only logs; it never changes what a click does. A null dialog returns early, but `button` and
     * `checkParams` are dereferenced without checks, so both must be non-null. The branches before
     * the sourcePage gate always log. Those inside it log only when the caller gave no source
     * page.
     */
    private static void addClickLog(PreOrderDialog dialog, PreOrderButtonsBean button, CheckParams checkParams, Context context) {
        if (dialog == null) return;

        if (100 == dialog.type) {
            // 两次确认提醒弹窗
            if (button.type == PreOrderButtonsBean.ACTION_CLOSE_DIALOG) {
                getLoggerBuilder(3, checkParams)
                        .elementId("auct_LayTime_close")   //两次确认提醒弹窗-关闭按钮
                        .param("cargo_id", checkParams.cargoId)
                        .tap()
                        .enqueue();
            }

            if (button.type == PreOrderButtonsBean.ACTION_CONTINUE_RUN) {
                getLoggerBuilder(3, checkParams)
                        .elementId("auct_LayTime_Grabbing")   //两次确认提醒弹窗-抢单按钮
                        .param("cargo_id", checkParams.cargoId)
                        .tap()
                        .enqueue();
            }
        }
        // 接单须知弹窗
        if (10 == dialog.type) {
            //接单须知弹窗-关闭按钮
            getLoggerBuilder(3, checkParams)
                    .elementId("age_alert_popup_close")
                    .param("cargo_id", checkParams.cargoId)
                    .tap()
                    .enqueue();
        }
        // 司机首次取消抢单引导弹窗
        if (111 == button.type) {
            //司机首次取消抢单引导弹窗-我再想想
            getLoggerBuilder(4, checkParams)
                    .elementId("ClickCancelButton")
                    .param("cargo_id", checkParams.cargoId)
                    .tap()
                    .enqueue();
        }

        // 司机首次创建单引导弹窗
        if (112 == button.type) {
            //司机首次创建单引导弹窗-我再看看
            getLoggerBuilder(4, checkParams)
                    .elementId("ClickCreateOrder")
                    .param("cargo_id", checkParams.cargoId)
                    .tap()
                    .enqueue();
        }
        // 司机3pl弹窗-复核弹窗
        if (80 == dialog.type || 130 == dialog.type || 131 == dialog.type || 250 == dialog.type ||
                132 == dialog.type
        ) {

            getLoggerBuilder(3, checkParams)
                    .elementId("normandy_3pl_check_click") //司机3pl弹窗-点击
                    .param("title", button.text)  //弹窗的“title”
                    .param("checktype_3PL", dialog.type)   //弹窗的type
                    .param("cargo_id", checkParams.cargoId)
                    .tap()
                    .enqueue();
        }
        // 体验权益弹窗
        if (171 == dialog.type) {
            if (button.type == PreOrderButtonsBean.ACTION_CLOSE_DIALOG) {
                //体验权益弹窗点击-关闭弹窗
                getLoggerBuilder(3, checkParams, context)
                        .elementId("experience_rights_popup_click_1")
                        .param("cargo_id", checkParams.cargoId)
                        .tap()
                        .enqueue();
            }

            if (button.type == PreOrderButtonsBean.ACTION_JUMP_URL) {
                //体验权益弹窗点击-跳转
                getLoggerBuilder(3, checkParams, context)
                        .elementId("experience_rights_popup_click_2")
                        .param("cargo_id", checkParams.cargoId)
                        .tap()
                        .enqueue();
            }
        }
        // 仅在未指定来源页时上报
        if (checkParams.sourcePage == null) {
            // 身份认证弹窗-弹窗点击
            if (302 == dialog.type) {
                getLoggerBuilder(3, checkParams)
                        .elementId("identification_check_popup_update")  //身份认证弹窗-去认证按钮
                        .param("cargo_id", checkParams.cargoId)
                        .param("refer_page_name", "cargo_detail")
                        .tap()
                        .enqueue();
            }
            // 驾驶证认证弹窗-弹窗点击
            if (7 == dialog.type) {
                if (button.type == PreOrderButtonsBean.ACTION_CLOSE_DIALOG) {
                    getLoggerBuilder(3, checkParams)
                            .elementId("credential_check_popup_close")   //驾驶证认证弹窗-关闭按钮
                            .param("cargo_id", checkParams.cargoId)
                            .param("refer_page_name", "cargo_detail")
                            .tap()
                            .enqueue();
                }

                if (button.type == PreOrderButtonsBean.ACTION_JUMP_URL) {
                    //驾驶证认证弹窗-立即认证按钮
                    getLoggerBuilder(3, checkParams)
                            .elementId("credential_check_popup_update")
                            .param("cargo_id", checkParams.cargoId)
                            .param("refer_page_name", "cargo_detail")
                            .tap()
                            .enqueue();
                }
            }
            // 行驶证暂挂弹窗-弹窗点击
            if (304 == dialog.type) {
                if (button.type == PreOrderButtonsBean.ACTION_CLOSE_DIALOG) {
                    //行驶证暂挂弹窗-我知道了
                    getLoggerBuilder(3, checkParams)
                            .elementId("license_check_popup_know")
                            .param("cargo_id", checkParams.cargoId)
                            .param("refer_page_name", "cargo_detail")
                            .tap()
                            .enqueue();
                }
            }
            // 行驶证类型不匹配弹窗-弹窗点击
            if (305 == dialog.type) {
                if (button.type == PreOrderButtonsBean.ACTION_CLOSE_DIALOG) {
                    //行驶证类型不匹配弹窗-取消
                    getLoggerBuilder(3, checkParams)
                            .elementId("license_type_check_popup_cancel")
                            .param("cargo_id", checkParams.cargoId)
                            .param("refer_page_name", "cargo_detail")
                            .tap()
                            .enqueue();
                }

                if (button.type == PreOrderButtonsBean.ACTION_JUMP_URL) {
                    //行驶证类型不匹配弹窗-更新
                    getLoggerBuilder(3, checkParams)
                            .elementId("license_type_check_popup_update")
                            .param("cargo_id", checkParams.cargoId)
                            .param("refer_page_name", "cargo_detail")
                            .tap()
                            .enqueue();
                }
            }
            // 驾照类型不匹配弹窗-弹窗点击
            if (306 == dialog.type) {
                if (button.type == PreOrderButtonsBean.ACTION_CLOSE_DIALOG) {
                    //驾照类型不匹配弹窗-取消
                    getLoggerBuilder(3, checkParams)
                            .elementId("driving_check_popup_cancel")
                            .param("cargo_id", checkParams.cargoId)
                            .param("refer_page_name", "cargo_detail")
                            .tap()
                            .enqueue();
                }

                if (button.type == PreOrderButtonsBean.ACTION_JUMP_URL) {
                    //驾照类型不匹配弹窗-更新
                    getLoggerBuilder(3, checkParams)
                            .elementId("driving_check_popup_update")
                            .param("cargo_id", checkParams.cargoId)
                            .param("refer_page_name", "cargo_detail")
                            .tap()
                            .enqueue();
                }
            }
            // 驾照审核中弹窗-弹窗点击
            if (307 == dialog.type) {
                if (button.type == PreOrderButtonsBean.ACTION_CLOSE_DIALOG) {
                    //驾照审核中弹窗-我知道了
                    getLoggerBuilder(3, checkParams)
                            .elementId("driving_auditing_popup_know")
                            .param("cargo_id", checkParams.cargoId)
                            .param("refer_page_name", "cargo_detail")
                            .tap()
                            .enqueue();
                }
            }
            //好货保障弹窗-抢单按钮
            if (121 == dialog.type && dialog.extras != null) {
                if (button.type == PreOrderButtonsBean.ACTION_CONTINUE_RUN
                        || button.type == PreOrderButtonsBean.ACTION_JUMP_URL
                ) {
                    getLoggerBuilder(3, checkParams)
                            .elementId("Click-the-Good-Goods-Protection-PopupWindow-Grab-Yourself-button")
                            .param("cargo_id", dialog.extras.cargoId)
                            .param("consign_order_id", dialog.extras.consignOrderId)
                            .param("pushorderid", checkParams.caseId)
                            .tap()
                            .enqueue();
                }
                if (button.type == PreOrderButtonsBean.ACTION_CLOSE_DIALOG) {
                    //好货保障弹窗-找我的按钮
                    getLoggerBuilder(3, checkParams)
                            .elementId("Click-the-Good-Goods-Protection-Popup-Find-Me-button")
                            .param("cargo_id", dialog.extras.cargoId)
                            .param("consign_order_id", dialog.extras.consignOrderId)
                            .param("pushorderid", checkParams.caseId)
                            .tap()
                            .enqueue();
                }
            }
            // 优先使用车辆弹窗-弹窗点击
            if (160 == dialog.type) {
                if (button.type == PreOrderButtonsBean.ACTION_CLOSE_DIALOG) {
                    //优先使用车辆-抢位弹窗-不开通
                    getLoggerBuilder(3, checkParams, context)
                            .elementId("priority_open_popup_no_open")
                            .param("cargo_id", checkParams.cargoId)
                            .tap()
                            .enqueue();
                }

                if (button.type == PreOrderButtonsBean.ACTION_UPDATE_AUTHORITY) {
                    //优先使用车辆-抢位弹窗-立即开通
                    getLoggerBuilder(3, checkParams, context)
                            .elementId("priority_open_popup_open")
                            .param("cargo_id", checkParams.cargoId)
                            .tap()
                            .enqueue();
                }
            }

            // 优先使用车辆弹窗-弹窗点击
            if (161 == dialog.type) {
                if (button.type == PreOrderButtonsBean.ACTION_JUMP_URL) {
                    //优先使用车辆-解锁弹窗-解锁
                    getLoggerBuilder(3, checkParams, context)
                            .elementId("priority_unlock_popup_unlock")
                            .param("cargo_id", checkParams.cargoId)
                            .tap()
                            .enqueue();
                }
            }

            if (309 == dialog.type) {
                getLoggerBuilder(3, checkParams, context)
                        .elementId("violation_price_popup_click")
                        .param("cargo_id", checkParams.cargoId)
                        .tap()
                        .enqueue();
            }

            // An empty button label returns from the whole method. Because 310 matches no later
            // branch, only this log is skipped. The choice is made by comparing labels. For
            // buttons ["A","B"], clicking B logs "answer" and clicking A logs "study". With a
            // single button, study is always logged.
            if (310 == dialog.type) {
                if (TextUtils.isEmpty(button.text)) {
                    return;
                }
                if (dialog.buttons.size() > 1 && !dialog.buttons.get(0).text.equals(button.text)) {
                    getLoggerBuilder(3, checkParams, context)
                            .elementId("violation_issue_popup_answer_click")
                            .param("cargo_id", checkParams.cargoId)
                            .tap()
                            .enqueue();
                } else {
                    getLoggerBuilder(3, checkParams, context)
                            .elementId("violation_issue_popup_study_click")
                            .param("cargo_id", checkParams.cargoId)
                            .tap()
                            .enqueue();
                }
            }

            if (311 == dialog.type) {
                getLoggerBuilder(3, checkParams, context)
                        .elementId("dissensions_popup_click")
                        .param("cargo_id", checkParams.cargoId)
                        .tap()
                        .enqueue();
            }

            if (308 == dialog.type) {
                if (button.type == PreOrderButtonsBean.ACTION_CLOSE_DIALOG) {
                    getLoggerBuilder(3, checkParams, context)
                            .elementId("driver_education_popup_close")
                            .param("cargo_id", checkParams.cargoId)
                            .tap()
                            .enqueue();
                }

                if (button.type == PreOrderButtonsBean.ACTION_JUMP_URL) {
                    getLoggerBuilder(3, checkParams, context)
                            .elementId("driver_education_popup_answer")
                            .param("cargo_id", checkParams.cargoId)
                            .tap()
                            .enqueue();
                }
            }

            if (321 == dialog.type) {
                if (button.type == PreOrderButtonsBean.ACTION_CLOSE_DIALOG) {
                    getLoggerBuilder(3, checkParams, context)
                            .elementId("Loading_time_reminder_close")
                            .param("cargo_id", checkParams.cargoId)
                            .tap()
                            .enqueue();
                }

                if (button.type == PreOrderButtonsBean.ACTION_CONTINUE_RUN) {
                    getLoggerBuilder(3, checkParams, context)
                            .elementId("Loading_time_reminder_click")
                            .param("cargo_id", checkParams.cargoId)
                            .tap()
                            .enqueue();
                }
            }

            if (211 == dialog.type) {
                if (button.type == PreOrderButtonsBean.ACTION_CLOSE_DIALOG) {
                    getLoggerBuilder(3, checkParams, context)
                            .elementId("company_blacklist_see_click")
                            .param("cargo_id", checkParams.cargoId)
                            .tap()
                            .enqueue();
                }

                if (button.type == PreOrderButtonsBean.ACTION_JUMP_URL) {
                    getLoggerBuilder(3, checkParams, context)
                            .elementId("company_blacklist_contact_click")
                            .param("cargo_id", checkParams.cargoId)
                            .tap()
                            .enqueue();
                }
            }

            // Type 322 uses the fixed code 5 instead of `checkParams.from`. Without a `fromPage`,
            // its events are logged under the page that getLoggerBuilder maps to FROM_LTL_CARGO.
            if (322 == dialog.type) {
                if (button.type == PreOrderButtonsBean.ACTION_CLOSE_DIALOG) {
                    getLoggerBuilder(5, checkParams, context)
                            .elementId("driver_importantTips_timecancel_click")
                            .param("cargo_id", checkParams.cargoId)
                            .tap()
                            .enqueue();
                }

                if (button.type == PreOrderButtonsBean.ACTION_CONTINUE_RUN) {
                    getLoggerBuilder(5, checkParams, context)
                            .elementId("driver_importantTips_timesure_click")
                            .param("cargo_id", checkParams.cargoId)
                            .tap()
                            .enqueue();
                }
            }

            if (200 == dialog.type) {
                if (button.type == PreOrderButtonsBean.ACTION_CLOSE_DIALOG) {
                    getLoggerBuilder(3, checkParams, context)
                            .elementId("wzkk")
                            .param("cargo_id", checkParams.cargoId)
                            .tap()
                            .enqueue();
                }

                if (button.type == PreOrderButtonsBean.ACTION_CONTINUE_RUN) {
                    getLoggerBuilder(3, checkParams, context)
                            .elementId("qrqd")
                            .param("cargo_id", checkParams.cargoId)
                            .tap()
                            .enqueue();
                }
            }

            if (315 == dialog.type || 316 == dialog.type || 317 == dialog.type) {
                getLoggerBuilder(3, checkParams, context)
                        .elementId("check_dlicense_update")
                        .param("cargo_id", checkParams.cargoId)
                        .tap()
                        .enqueue();
            }

            // The fixed code 6 maps to the short-distance page whatever page started the check,
            // unless `fromPage` overrides it.
            if (215 == dialog.type) {
                //短途-无商品-提示弹窗
                getLoggerBuilder(6, checkParams, context)
                        .elementId("ShortD_CargoDetai_noproduct_popup_gobuy")
                        .param("cargo_id", checkParams.cargoId)
                        .tap()
                        .enqueue();
            }

            if (333 == dialog.type) {
                //我看看
                if (button.type == PreOrderButtonsBean.ACTION_CLOSE_DIALOG) {
                    getLoggerBuilder(3, checkParams, context)
                            .elementId("chaozhuanghuowokan_click")
                            .param("cargo_id", checkParams.cargoId)
                            .tap()
                            .enqueue();
                }

                //抢单
                if (button.type == PreOrderButtonsBean.ACTION_CONTINUE_RUN) {
                    getLoggerBuilder(3, checkParams, context)
                            .elementId("chaozhuanghuoqiang_click")
                            .param("cargo_id", checkParams.cargoId)
                            .tap()
                            .enqueue();
                }
            }

            if (336 == dialog.type) {
                //去车队补齐装车点位信息页-去车队补齐
                if (button.type == PreOrderButtonsBean.ACTION_JUMP_URL) {
                    getLoggerBuilder(3, checkParams, context)
                            .elementId("load_click")
                            .param("cargo_id", checkParams.cargoId)
                            .tap()
                            .enqueue();
                }

            }

            if (212 == dialog.type) {
                if (button.type == PreOrderButtonsBean.ACTION_JUMP_URL) {
                    getLoggerBuilder(3, checkParams, context)
                            .elementId("qianwangchedui_click")
                            .param("cargo_id", checkParams.cargoId)
                            .tap()
                            .enqueue();

                }

                if (button.type == PreOrderButtonsBean.ACTION_CONTINUE_RUN) {
                    //继续抢单
                    getLoggerBuilder(3, checkParams, context)
                            .elementId("cheliangwuwu_click")
                            .param("cargo_id", checkParams.cargoId)
                            .tap()
                            .enqueue();
                }
            }
            //效率展示弹窗
            if (324 == dialog.type) {
                //提交不再弹出
                if (button.type == PreOrderButtonsBean.ACTION_CONTINUE_RUN) {
                    getLoggerBuilder(3, checkParams, context)
                            .elementId("tips_submit_click")
                            .param("tips_show_content", "2")
                            .param("cargo_id", checkParams.cargoId)
                            .tap()
                            .enqueue();
                }
                //关闭
                if (button.type == PreOrderButtonsBean.ACTION_CLOSE_DIALOG) {
                    getLoggerBuilder(3, checkParams, context)
                            .elementId("tips_close_click")
                            .param("tips_show_content", "2")
                            .param("cargo_id", checkParams.cargoId)
                            .tap()
                            .enqueue();
                }
            }
            if (325 == dialog.type) {
                //提交不再弹出
                if (button.type == PreOrderButtonsBean.ACTION_CONTINUE_RUN) {
                    getLoggerBuilder(3, checkParams, context)
                            .elementId("tips_submit_click")
                            .param("tips_show_content", "1")
                            .param("cargo_id", checkParams.cargoId)
                            .tap()
                            .enqueue();
                }
                //关闭
                if (button.type == PreOrderButtonsBean.ACTION_CLOSE_DIALOG) {
                    getLoggerBuilder(3, checkParams, context)
                            .elementId("tips_close_click")
                            .param("tips_show_content", "1")
                            .param("cargo_id", checkParams.cargoId)
                            .tap()
                            .enqueue();
                }
            }

            if (337 == dialog.type) {
                if (button.type == PreOrderButtonsBean.ACTION_JUMP_URL) {
                    getLoggerBuilder(3, checkParams, context)
                            .elementId("zhengjianyouxiaoqiupdate_click")
                            .param("cargo_id", checkParams.cargoId)
                            .tap()
                            .enqueue();
                }
            }
        }
    }

    /**
     * Called from the cancel and close listeners, so it runs only when a dialog is dismissed
     * without a button click. Unlike addClickLog, it has no null check for `dialog`. The 3PL and
     * 171 logs always fire; the rest need a null sourcePage.
     */
    private static void closeClickLog(PreOrderDialog dialog, CheckParams checkParams, Context context) {
        // 司机3pl弹窗-复核弹窗

        if (80 == dialog.type || 130 == dialog.type || 131 == dialog.type || 250 == dialog.type ||
                132 == dialog.type
        ) {

            getLoggerBuilder(3, checkParams)
                    .elementId("normandy_3pl_check_close") //司机3pl弹窗-关闭
                    .param("checktype_3PL", dialog.type)   //弹窗的type
                    .param("cargo_id", checkParams.cargoId)
                    .tap()
                    .enqueue();
        }
        if (171 == dialog.type) {
            getLoggerBuilder(3, checkParams, context)
                    .elementId("experience_rights_popup_close")
                    .param("cargo_id", checkParams.cargoId)
                    .tap()
                    .enqueue();
        }

        // 仅在未指定来源页时上报
        if (checkParams.sourcePage == null) {
            if (302 == dialog.type) {
                //身份认证弹窗-普通关闭
                getLoggerBuilder(3, checkParams)
                        .elementId("identification_check_popup_close")
                        .param("cargo_id", checkParams.cargoId)
                        .param("refer_page_name", "cargo_detail")
                        .tap()
                        .enqueue();
            }
            //好货保障弹窗-关闭
            if (121 == dialog.type && dialog.extras != null) {

                getLoggerBuilder(3, checkParams)
                        .elementId("Close-the-pop-up-window")
                        .param("cargo_id", dialog.extras.cargoId)
                        .param("consign_order_id", dialog.extras.consignOrderId)
                        .param("pushorderid", checkParams.caseId)
                        .tap()
                        .enqueue();
            }

            if (161 == dialog.type) {
                //弹窗点击-不再解锁
                getLoggerBuilder(3, checkParams, context)
                        .elementId("priority_unlock_popup_close")
                        .param("cargo_id", checkParams.cargoId)
                        .tap()
                        .enqueue();
            }

            if (309 == dialog.type) {
                //弹窗点击-关闭弹窗
                getLoggerBuilder(3, checkParams, context)
                        .elementId("violation_price_popup_close")
                        .param("cargo_id", checkParams.cargoId)
                        .tap()
                        .enqueue();
            }

            if (310 == dialog.type) {
                getLoggerBuilder(3, checkParams, context)
                        .elementId("violation_issue_popup_close")
                        .param("cargo_id", checkParams.cargoId)
                        .tap()
                        .enqueue();
            }

            if (311 == dialog.type) {
                getLoggerBuilder(3, checkParams, context)
                        .elementId("dissensions_popup_close")
                        .param("cargo_id", checkParams.cargoId)
                        .tap()
                        .enqueue();
            }

            if (308 == dialog.type) {
                getLoggerBuilder(3, checkParams, context)
                        .elementId("driver_education_popup_close")
                        .param("cargo_id", checkParams.cargoId)
                        .tap()
                        .enqueue();
            }

            if (211 == dialog.type) {
                getLoggerBuilder(3, checkParams, context)
                        .elementId("company_blacklist_close")
                        .param("cargo_id", checkParams.cargoId)
                        .tap()
                        .enqueue();
            }

            if (315 == dialog.type || 316 == dialog.type || 317 == dialog.type) {
                getLoggerBuilder(3, checkParams, context)
                        .elementId("check_dlicense_close")
                        .param("cargo_id", checkParams.cargoId)
                        .tap()
                        .enqueue();
            }

            if (215 == dialog.type) {
                //短途-无商品-提示弹窗
                getLoggerBuilder(6, checkParams, context)
                        .elementId("ShortD_CargoDetai_noproduct_popup_close")
                        .param("cargo_id", checkParams.cargoId)
                        .tap()
                        .enqueue();
            }

            if (212 == dialog.type) {
                getLoggerBuilder(3, checkParams, context)
                        .elementId("guanbichedui_click")
                        .param("cargo_id", checkParams.cargoId)
                        .tap()
                        .enqueue();
            }

            if (337 == dialog.type) {
                getLoggerBuilder(3, checkParams, context)
                        .elementId("zhengjianyouxiaoqi_close")
                        .param("cargo_id", checkParams.cargoId)
                        .tap()
                        .enqueue();
            }
        }
    }

    /**
     * @see PreOrderDialog
     */
    private static void addShowLog(PreOrderDialog dialog, CheckParams checkParams, Context context) {
        if (dialog == null) return;

        // 两次确认提醒弹窗
        if (100 == dialog.type) {
            //两次确认提醒弹窗-曝光
            getLoggerBuilder(3, checkParams)
                    .elementId("popup_auct_LayTime")
                    .view()
                    .enqueue();
        }
        // 接单须知弹窗
        if (10 == dialog.type) {
            //接单须知弹窗-曝光
            getLoggerBuilder(3, checkParams)
                    .elementId("age_alert_popup_view")
                    .param("cargo_id", checkParams.cargoId)
                    .view()
                    .enqueue();
        }
        //VL二次确认弹窗（抢单弹窗）
        if (120 == dialog.type) {
            // Type 120 uses the fixed code 4, which getLoggerBuilder maps to the entrust details
            // page unless `fromPage` is set.
            getLoggerBuilder(4, checkParams)
                    .elementId("SecondaryConfirmationExposure")
                    .param("cargo_id", checkParams.cargoId)
                    .view()
                    .enqueue();
        }
        // 司机3pl弹窗-复核弹窗
        if (80 == dialog.type || 130 == dialog.type || 131 == dialog.type || 250 == dialog.type ||
                132 == dialog.type
        ) {

            getLoggerBuilder(3, checkParams)
                    .elementId("normandy_3pl_check_exposure") //司机3pl弹窗-曝光
                    .param("checktype_3PL", dialog.type)   //弹窗的type
                    .param("cargo_id", checkParams.cargoId)
                    .view()
                    .enqueue();
        }
        // 体验权益弹窗
        if (171 == dialog.type) {
            //体验权益弹窗曝光
            getLoggerBuilder(3, checkParams, context)
                    .elementId("experience_rights_popup_show")
                    .param("cargo_id", checkParams.cargoId)
                    .view()
                    .enqueue();
        }

        // 仅在未指定来源页时上报
        if (checkParams.sourcePage == null) {
            // 身份认证弹窗-弹窗曝光
            if (302 == dialog.type) {
                getLoggerBuilder(3, checkParams)
                        .elementId("identification_check_popup_show")
                        .param("cargo_id", checkParams.cargoId)
                        .param("refer_page_name", "cargo_detail")
                        .view()
                        .enqueue();
            }
            // 驾驶证认证-弹窗曝光
            if (7 == dialog.type) {
                getLoggerBuilder(3, checkParams)
                        .elementId("credential_check_popup_show")
                        .param("cargo_id", checkParams.cargoId)
                        .param("refer_page_name", "cargo_detail")
                        .view()
                        .enqueue();
            }
            // 行驶证暂挂弹窗-弹窗曝光
            if (304 == dialog.type) {
                //行驶证暂挂弹窗-弹窗曝光
                getLoggerBuilder(3, checkParams)
                        .elementId("license_check_popup_show")
                        .param("cargo_id", checkParams.cargoId)
                        .param("refer_page_name", "cargo_detail")
                        .view()
                        .enqueue();
            }
            // 行驶证类型不匹配弹窗-弹窗曝光
            if (305 == dialog.type) {
                //行驶证类型不匹配弹窗-弹窗曝光
                getLoggerBuilder(3, checkParams)
                        .elementId("license_type_check_popup_show")
                        .param("cargo_id", checkParams.cargoId)
                        .param("refer_page_name", "cargo_detail")
                        .view()
                        .enqueue();
            }
            // 驾照类型不匹配弹窗-弹窗曝光
            if (306 == dialog.type) {
                //驾照类型不匹配弹窗-弹窗曝光
                getLoggerBuilder(3, checkParams)
                        .elementId("driving_check_popup_show")
                        .param("cargo_id", checkParams.cargoId)
                        .param("refer_page_name", "cargo_detail")
                        .view()
                        .enqueue();
            }

            if (307 == dialog.type) {
                // 驾照审核中弹窗-弹窗曝光
                //驾照审核中弹窗-弹窗曝光
                getLoggerBuilder(3, checkParams)
                        .elementId("driving_auditing_popup_show")
                        .param("cargo_id", checkParams.cargoId)
                        .param("refer_page_name", "cargo_detail")
                        .view()
                        .enqueue();
            }
            //好货保障弹窗-曝光
            if (121 == dialog.type && dialog.extras != null) {
                getLoggerBuilder(3, checkParams)
                        .elementId("Cancel-the-exposure-of-the-good-cargo-protection-pop-up-window")
                        .param("cargo_id", checkParams.cargoId)
                        .param("cargo_id", dialog.extras.cargoId)
                        .param("consign_order_id", dialog.extras.consignOrderId)
                        .param("pushorderid", checkParams.caseId)
                        .view()
                        .enqueue();
            }

            // 优先使用车辆弹窗-弹窗曝光
            if (160 == dialog.type) {
                //优先使用车辆抢位弹窗-弹窗曝光
                getLoggerBuilder(3, checkParams, context)
                        .elementId("priority_open_popup_show")
                        .param("cargo_id", checkParams.cargoId)
                        .view()
                        .enqueue();
            }

            // 优先使用车辆弹窗-弹窗曝光
            if (161 == dialog.type) {
                //优先使用车辆解锁弹窗-弹窗曝光
                getLoggerBuilder(3, checkParams, context)
                        .elementId("priority_unlock_popup_show")
                        .param("cargo_id", checkParams.cargoId)
                        .view()
                        .enqueue();
            }

            if (309 == dialog.type) {
                //异常货源加价-曝光
                getLoggerBuilder(3, checkParams, context)
                        .elementId("violation_price_popup_show")
                        .param("cargo_id", checkParams.cargoId)
                        .view()
                        .enqueue();
            }

            if (310 == dialog.type) {
                getLoggerBuilder(3, checkParams, context)
                        .elementId("violation_issue_popup_show")
                        .param("cargo_id", checkParams.cargoId)
                        .view()
                        .enqueue();
            }

            if (311 == dialog.type) {
                getLoggerBuilder(3, checkParams, context)
                        .elementId("dissensions_popup_show")
                        .param("cargo_id", checkParams.cargoId)
                        .view()
                        .enqueue();
            }

            if (308 == dialog.type) {
                getLoggerBuilder(3, checkParams, context)
                        .elementId("driver_education_popup_show")
                        .param("cargo_id", checkParams.cargoId)
                        .view()
                        .enqueue();
            }
            if (321 == dialog.type) {
                getLoggerBuilder(3, checkParams, context)
                        .elementId("Loading_time_reminder_show")
                        .param("cargo_id", checkParams.cargoId)
                        .view()
                        .enqueue();
            }

            if (322 == dialog.type) {
                getLoggerBuilder(5, checkParams, context)
                        .elementId("driver_importantTips_time_view")
                        .param("cargo_id", checkParams.cargoId)
                        .view()
                        .enqueue();
            }

            if (200 == dialog.type) {
                getLoggerBuilder(3, checkParams, context)
                        .elementId("zhsjtc")
                        .param("cargo_id", checkParams.cargoId)
                        .view()
                        .enqueue();
            }

            if (211 == dialog.type) {
                getLoggerBuilder(3, checkParams, context)
                        .elementId("company_blacklist_show")
                        .param("cargo_id", checkParams.cargoId)
                        .view()
                        .enqueue();
            }

            if (315 == dialog.type || 316 == dialog.type || 317 == dialog.type) {
                getLoggerBuilder(3, checkParams, context)
                        .elementId("check_dlicense_show")
                        .param("cargo_id", checkParams.cargoId)
                        .view()
                        .enqueue();
            }

            if (212 == dialog.type) {
                getLoggerBuilder(3, checkParams, context)
                        .elementId("cheduizhang_show")
                        .param("cargo_id", checkParams.cargoId)
                        .view()
                        .enqueue();
            }

            if (215 == dialog.type) {
                //短途-无商品提示弹窗
                getLoggerBuilder(6, checkParams, context)
                        .elementId("ShortD_CargoDetai_noproduct_popup")
                        .param("cargo_id", checkParams.cargoId)
                        .view()
                        .enqueue();
            }
            if (333 == dialog.type) {
                getLoggerBuilder(3, checkParams, context)
                        .elementId("chaozhuanghuo_show")
                        .param("cargo_id", checkParams.cargoId)
                        .view()
                        .enqueue();
            }
            if (324 == dialog.type) {
                getLoggerBuilder(3, checkParams, context)
                        .elementId("tips_show")
                        .param("tips_show_content", "2")
                        .param("cargo_id", checkParams.cargoId)
                        .view()
                        .enqueue();
            }
            if (325 == dialog.type) {
                getLoggerBuilder(3, checkParams, context)
                        .elementId("tips_show")
                        .param("tips_show_content", "1")
                        .param("cargo_id", checkParams.cargoId)
                        .view()
                        .enqueue();
            }

            if (337 == dialog.type) {
                getLoggerBuilder(3, checkParams, context)
                        .elementId("zhengjianyouxiaoqi_show")
                        .param("cargo_id", checkParams.cargoId)
                        .view()
                        .enqueue();
            }

        }
    }

    /**
     * The exposure is logged before any check. This dialog cannot be cancelled and has no close
     * button, so the user must press one of the two buttons. With fewer than two buttons, `get(1)`
     * throws an IndexOutOfBoundsException. The catch below absorbs it and nothing is shown, so the
     * action never runs.
     */
    private static void voiceNote(PreOrderRsp preActionRes, final CheckParams checkParams, final Context context, final Runnable runnable) {

        getLoggerBuilder(3, checkParams)   //语音提醒弹窗-曝光
                .elementId("popup_auct_VoiceNotes")
                .param("cargo_id", checkParams.cargoId)
                .view()
                .enqueue();
        try {
            // If the context is no longer active, nothing is shown and the Runnable is dropped.
            // The exposure log above has still been sent.
            if (LifecycleUtils.isActivate(context)) {
                new BuyoutXWAlertDialog
                        .Builder(context)
                        .setTitle(preActionRes.dialog.title)
                        .setMessage(RichTextUtil.rich(preActionRes.dialog.content))
                        .setMessageGravity(Gravity.CENTER_HORIZONTAL)
                        .setCancelable(false)
                        .setNegativeButton(RichTextUtil.rich(preActionRes.dialog.buttons.get(0).text), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                //语音提醒弹窗-确认抢单按钮
                                getLoggerBuilder(3, checkParams)
                                        .elementId("click_auct_ConfirmGrabbing")
                                        .param("cargo_id", checkParams.cargoId)
                                        .tap()
                                        .enqueue();
                                // The negative button is the only path in this dialog that lets
                                // the pending action proceed.
                                runnable.run();
                            }
                        })
                        .setPositiveButton(RichTextUtil.rich(preActionRes.dialog.buttons.get(1).text), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                //语音提醒弹窗-语音播报
                                getLoggerBuilder(3, checkParams)
                                        .elementId("click_auct_VoiceNotes")
                                        .param("cargo_id", checkParams.cargoId)
                                        .tap()
                                        .enqueue();
                                // The cargo is marked as listened before playback starts, so the
                                // next check sends the updated voice status even if playback
                                // fails. Playing the audio does not run the action; the user still
                                // has to press the other button.
                                VoiceNoteHelper.putHasListened(checkParams.cargoId);
                                MediaPlayerHelper.getInstance().play(context, preActionRes.dialog.buttons.get(1).url, new MediaPlayerHelper.IMediaAction() {
                                    @Override
                                    public void onMediaPlayComplete() {

                                    }

                                    @Override
                                    public void onMediaPlayerPreAction() {

                                    }
                                });
                            }
                        }).setShowCloseBtn(false)
                        .show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * If both button labels are empty, nothing is shown and nothing is logged. Logs here use
     * `checkParams.from` rather than a fixed code. Neither button runs the pending action: cancel
     * only logs for the DepositLess type, and confirm opens the scheme and logs.
     */
    private static void showColdTruckDialog(PreOrderRsp preActionRes, CheckParams checkParams, Context context) {
        if (TextUtils.isEmpty(preActionRes.feature.coldTruck.confirmButtonDesc)
                && TextUtils.isEmpty(preActionRes.feature.coldTruck.cancelButtonDesc)) {
            return;
        }
        getLoggerBuilder(checkParams.from, checkParams)
                .elementId("Manhattan_cargoDetail_lenglianPopup")
                .view()
                .enqueue();
        if ("DepositLess".equals(preActionRes.feature.coldTruck.popUpType)) {
            getLoggerBuilder(checkParams.from, checkParams)
                    .elementId("view_Margin")
                    .param("cargo_id",checkParams.cargoId)
                    .view()
                    .enqueue();
        }
        // The title is empty. Cancel text is the negative (left) label and confirm text the
        // positive one; the listener order below matches.
        BuyoutDialogHelp.showChoiceDialog(context,
                "",
                RichTextUtil.rich(preActionRes.feature.coldTruck.popUpDes),
                RichTextUtil.rich(preActionRes.feature.coldTruck.cancelButtonDesc),
                RichTextUtil.rich(preActionRes.feature.coldTruck.confirmButtonDesc),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // 点击取消
                        // DepositLess 取消
                        if ("DepositLess".equals(preActionRes.feature.coldTruck.popUpType)) {
                            getLoggerBuilder(checkParams.from, checkParams)
                                    .elementId("close_Margin")
                                    .param("cargo_id",checkParams.cargoId)
                                    .tap()
                                    .enqueue();
                        }
                    }
                },
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // 点击确认
                        startToSchema(context, preActionRes.feature.coldTruck.scheme);
                         // DepositLess 确认
                        if ("DepositLess".equals(preActionRes.feature.coldTruck.popUpType)) {
                            getLoggerBuilder(checkParams.from, checkParams)
                                    .elementId("click_Margin")
                                    .param("cargo_id",checkParams.cargoId)
                                    .tap()
                                    .enqueue();
                        }
                    }
                });
    }

    /**
     * Without buttons, the action simply proceeds. The view event is logged before the dialog is
     * picked. Types 5 and 12 use CloseRateGrabDialog, which receives the Runnable and the page
     * parameters from getLoggerParams. Every other type uses an image dialog when an image is
     * present, otherwise a text dialog.
     */
    private static void showBehavedTruckDialog(PreOrderRsp preActionRes, CheckParams checkParams, Runnable runnable, Context context) {
        if (preActionRes.feature.behavedTruckReward.buttons == null
                || preActionRes.feature.behavedTruckReward.buttons.size() == 0) {
            runnable.run();
            return;
        }
        enqueueBehavedTruckDialogView(getLoggerBuilder(checkParams.from, checkParams)
                .param("cargo_id", checkParams.cargoId), preActionRes.feature.behavedTruckReward.type);

        if (preActionRes.feature.behavedTruckReward.type == 5 || preActionRes.feature.behavedTruckReward.type == 12) {
            new CloseRateGrabDialog(context, preActionRes.feature.behavedTruckReward, runnable, getLoggerParams(checkParams.from), String.valueOf(checkParams.cargoId)).show();
            return;
        }

        DialogInterface.OnClickListener onClickListener1 = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The tap is classified by the button's label text rather than its type;
                // enqueueBehavedTruckDialogTap explains the matching.
                enqueueBehavedTruckDialogTap(getLoggerBuilder(checkParams.from, checkParams).param("cargo_id", checkParams.cargoId), preActionRes.feature.behavedTruckReward.buttons.get(0).text);

                if (preActionRes.feature.behavedTruckReward.buttons.get(0).type
                        == PreOrderButtonsBean.ACTION_CONTINUE_RUN) {
                    runnable.run();
                    return;
                }
                // A button that is neither continue nor has a URL does nothing, apart from the tap
                // log above.
                if (TextUtils.isEmpty(preActionRes.feature.behavedTruckReward.buttons.get(0).url)) {
                    return;
                }
                startToSchema(context, preActionRes.feature.behavedTruckReward.buttons.get(0).url);
            }
        };

        // The second listener reads `buttons.get(1)`. It is still handed to the image dialog when
        // there is only one button, with a null second label.
        DialogInterface.OnClickListener onClickListener2 = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                enqueueBehavedTruckDialogTap(getLoggerBuilder(checkParams.from, checkParams).param("cargo_id", checkParams.cargoId), preActionRes.feature.behavedTruckReward.buttons.get(1).text);

                if (preActionRes.feature.behavedTruckReward.buttons.get(1).type
                        == PreOrderButtonsBean.ACTION_CONTINUE_RUN) {
                    runnable.run();
                    return;
                }
                if (TextUtils.isEmpty(preActionRes.feature.behavedTruckReward.buttons.get(1).url)) {
                    return;
                }
                startToSchema(context, preActionRes.feature.behavedTruckReward.buttons.get(1).url);
            }
        };

        // An image takes precedence over the title and content. With an image, the HTML title and
        // content are never built.
        if (preActionRes.feature.behavedTruckReward.image != null) {
            if (preActionRes.feature.behavedTruckReward.buttons.size() == 1) {
                new ImageChoiceDialog(context,
                        preActionRes.feature.behavedTruckReward.image.imageUrl,
                        preActionRes.feature.behavedTruckReward.buttons.get(0).text,
                        null,
                        onClickListener1,
                        onClickListener2).show();
            } else {
                new ImageChoiceDialog(context,
                        preActionRes.feature.behavedTruckReward.image.imageUrl,
                        preActionRes.feature.behavedTruckReward.buttons.get(0).text,
                        preActionRes.feature.behavedTruckReward.buttons.get(1).text,
                        onClickListener1,
                        onClickListener2).show();
            }
            return;
        }
        // Empty title or content stays null instead of an empty Spanned. Button labels are always
        // passed through Html.fromHtml.
        Spanned title = null;
        Spanned content = null;
        if (!TextUtils.isEmpty(preActionRes.feature.behavedTruckReward.title)) {
            title = Html.fromHtml(preActionRes.feature.behavedTruckReward.title);
        }
        if (!TextUtils.isEmpty(preActionRes.feature.behavedTruckReward.content)) {
            content = Html.fromHtml(preActionRes.feature.behavedTruckReward.content);
        }
        if (preActionRes.feature.behavedTruckReward.buttons.size() == 1) {
            BuyoutDialogHelp.showSingleButtonDialog(context,
                    title,
                    content,
                    Html.fromHtml(preActionRes.feature.behavedTruckReward.buttons.get(0).text),
                    onClickListener1);
        } else {
            BuyoutDialogHelp.showChoiceDialog(context,
                    title,
                    content,
                    Html.fromHtml(preActionRes.feature.behavedTruckReward.buttons.get(0).text),
                    Html.fromHtml(preActionRes.feature.behavedTruckReward.buttons.get(1).text),
                    onClickListener1,
                    onClickListener2);
        }
    }

    /**
     * An empty scheme is ignored. Otherwise XRouter resolves the scheme into an intent that is
     * started from the given context.
     */
    private static void startToSchema(Context context, String schema) {
        if (TextUtils.isEmpty(schema)) return;
        context.startActivity(XRouter.resolve(context, schema).route());
    }

    /**
     * Adds "refer_page_name" from the context. When the context is null or not an IRefer,
     * getFromPage gives null.
     */
    public static CommonLogBuilder getLoggerBuilder(int from, CheckParams checkParams, Context context) {
        return getLoggerBuilder(from, checkParams)
                .param("refer_page_name", getFromPage(context));
    }

    /**
     * A non-empty `fromPage` overrides everything else and adds no "source" parameter. Otherwise
     * `from` picks the page. For example, 5 gives "ltl_driver_goodsdetail" with no source, while 0
     * or 2 gives the default "cargo_detail" with source "1".
     */
    public static CommonLogBuilder getLoggerBuilder(int from, CheckParams checkParams) {
        if (checkParams != null && !TextUtils.isEmpty(checkParams.fromPage)) {
            return YmmLogger.commonLog().page(checkParams.fromPage);
        }
        if (from == FROM_ENTRUSTDETAILSPAGE) {
            return YmmLogger.commonLog().page("EntrustDetailsPage");
        } else if (from == FROM_MHT_CARGO) {
            return YmmLogger.commonLog().page("Manhattan_DriverCargoDetail").param("source", "2");
        } else if (from == FROM_NEW_NORMAL_CARGO) {
            return YmmLogger.commonLog().page("cargo_detail_new").param("source", "1");
        } else if (from == FROM_LTL_CARGO) {
            return YmmLogger.commonLog().page("ltl_driver_goodsdetail");
        } else if (from == FROM_SHORT_DISTANCE_CARGO) {
            return YmmLogger.commonLog().page("ShortDistance_CargoDetail");
        }
        return YmmLogger.commonLog().page("cargo_detail").param("source", "1");
    }

    /**
     * Only IRefer contexts supply a refer page; anything else yields null.
     */
    public static String getFromPage(Context context) {
        if (context == null) return null;
        if (context instanceof IRefer) {
            return ((IRefer) context).getReferPage();
        }
        return null;
    }

    /**
     * Only FROM_MHT_CARGO and FROM_NEW_NORMAL_CARGO get their own entries. Codes 4, 5 and 6 fall
     * to "cargo_detail" here, even though getLoggerBuilder maps them to their own pages.
     * `fromPage` is not considered.
     */
    public static Map<String, String> getLoggerParams(int from) {
        Map<String, String> params = new HashMap<>();
        if (from == FROM_MHT_CARGO) {
            params.put("page", "Manhattan_DriverCargoDetail");
            params.put("source", "2");
        } else if (from == FROM_NEW_NORMAL_CARGO) {
            params.put("page", "cargo_detail_new");
            params.put("source", "1");
        } else {
            params.put("page", "cargo_detail");
            params.put("source", "1");
        }
        return params;
    }

    /**
     * Type 3 maps to "window_4", and types 4 and 5 both map to "window_3". Any other type, such as
     * 12, sets no element id, yet the view event is still enqueued.
     */
    public static void enqueueBehavedTruckDialogView(CommonLogBuilder builder, int type) {
        switch (type) {
            case 1:
                builder.elementId("window_1");
                break;
            case 2:
                builder.elementId("window_2");
                break;
            case 3:
                builder.elementId("window_4");
                break;
            case 5:
            case 4:
                builder.elementId("window_3");
                break;
        }
        builder.view().enqueue();
    }

    /**
     * The first phrase found in the label decides the element id, so the order of the checks
     * matters. A label containing both the continue and the confirm phrase logs "Continue". An
     * empty label, or one matching no phrase, sends no event.
     */
    public static void enqueueBehavedTruckDialogTap(CommonLogBuilder builder, String text) {
        if (TextUtils.isEmpty(text)) return;
        if (text.contains("申请成为快车")) {
            builder.elementId("application_express_train").tap().enqueue();
            return;
        }
        if (text.contains("继续抢单")) {
            builder.elementId("Continue").tap().enqueue();
            return;
        }
        if (text.contains("确认抢单")) {
            builder.elementId("window_grab_confirm").tap().enqueue();
            return;
        }
        if (text.contains("查看我的行为")) {
            builder.elementId("view_wide_behavior").tap().enqueue();
            return;
        }
        if (text.contains("再看看")) {
            builder.elementId("vl_close").tap().enqueue();
        }
    }
}
