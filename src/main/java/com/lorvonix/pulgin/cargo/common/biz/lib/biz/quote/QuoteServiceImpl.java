/*
 * Starts the driver-side quote, grab and remind flows, and the consignor's choose-driver screen,
 * by launching plugin activities through IPluginController or Router. The quote, grab and remind
 * entry points wrap their final action in an ApiCommandJob and pass it to checkBeforeQuote. That
 * method shows a blocking loading dialog, asks QuoteRestApi whether the cargo may be quoted, and
 * hands the returned status to dispatchStatusTask. The dispatcher then runs the job, opens the
 * deposit payment dialog, or opens the driver collection dialog. Because getInstance returns one
 * shared object, every check started by any caller shows and hides the same loading dialog.
 */
package com.lorvonix.pulgin.cargo.common.biz.lib.biz.quote;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import androidx.fragment.app.Fragment;

import com.mb.lib.dialog.common.MBCommonDialogHelper;
import com.mb.lib.dialog.common.button.PositiveButton;
import com.mb.lib.dialog.common.core.MBDialog;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.lib.commonbusiness.network.BaseResponse;
import com.lorvonix.lib.commonbusiness.network.IResponse;
import com.lorvonix.lib.commonbusiness.ymmbase.network.callback.ErrorInfo;
import com.lorvonix.lib.commonbusiness.ymmbase.network.callback.YmmBizCallback;
import com.lorvonix.lib.commonbusiness.ymmbase.ui.YmmProgressDialog;
import com.lorvonix.lib.commonbusiness.ymmbase.util.LifecycleUtils;
import com.lorvonix.lib.componentcore.ApiManager;
import com.lorvonix.lib.log.statistics.Ymmlog;
import com.lorvonix.lib.network.core.Call;
import com.lorvonix.lib.network.core.ServiceManager;
import com.lorvonix.lib.plugin.service.IPluginController;
import com.lorvonix.lib.scheme.Router;
import com.lorvonix.lib.util.client.AppClientUtil;
import com.lorvonix.pulgin.cargo.common.biz.lib.biz.quote.consignor.choosedriver.QuoteChooseDriverDialog;
import com.lorvonix.pulgin.cargo.common.biz.lib.biz.quote.consignor.choosedriver.model.ChooseDriverRequest;
import com.lorvonix.pulgin.cargo.common.biz.lib.biz.quote.driver.collectdriver.QuoteCollectDriverDialog;
import com.lorvonix.pulgin.cargo.common.biz.lib.biz.quote.driver.createquote.DriverCreateQuoteActivityDialog;
import com.lorvonix.pulgin.cargo.common.biz.lib.biz.quote.driver.modifyquote.ModifyQuoteDialog;
import com.lorvonix.pulgin.cargo.common.biz.lib.biz.quote.driver.modifyquote.model.ModifyQuoteRequest;
import com.lorvonix.pulgin.cargo.common.biz.lib.biz.quote.driver.paydeposit.DriverPayDepositActivityDialog;
import com.lorvonix.pulgin.cargo.common.biz.lib.biz.quote.model.CheckBeforeQuoteRequest;
import com.lorvonix.pulgin.cargo.common.biz.lib.biz.quote.model.QuoteParams;
import com.lorvonix.pulgin.cargo.common.biz.lib.utils.PluginUtil;

public class QuoteServiceImpl implements QuoteOrderService {

    /**
     * Job kinds stored in ApiCommandJob.flag. Only REMIND_QUOTE_FLAG changes how
     * dispatchStatusTask treats status 20, and the flag is also passed on to the driver collection
     * dialog.
     */
    public static final int QUOTE_FLAG = 1;
    public static final int GRAB_QUOTE_FLAG = 2;
    public static final int REMIND_QUOTE_FLAG = 3;
    private static final String TAG = QuoteServiceImpl.class.getSimpleName();

    /**
     * Loading dialog shared by all checkBeforeQuote calls on the singleton. It is paired with
     * mLoadingActivity so showLoading can tell when the dialog was built for a different activity.
     */
    private YmmProgressDialog mProgressLoading;
    private Activity mLoadingActivity;

    /**
     * Values of CheckQuoteResponse.status that dispatchStatusTask tests for.
     */
    private static final int QUOTE_STATUS_OK = 0;
    private static final int QUOTE_STATUS_DEPOSIT = 10;
    private static final int QUOTE_STATUS_DRIVERS = 20;

    private static QuoteServiceImpl sInstance = new QuoteServiceImpl();

    public static QuoteServiceImpl getInstance() {
        return sInstance;
    }


    @Override
    public void startQuote(Activity activity, final QuoteParams params) {
        // A null activity or null params ends the call silently, with no feedback to the caller.
        if (params == null || activity == null) {
            return;
        }
        final Activity pluginActivity = PluginUtil.changePluginToCurrentPlugin(activity);

        // Scene 1 asks the server first and runs quoteLocalImpl only when the check allows it.
        // Scene 2 opens the quote schema directly, and any other scene value does nothing.
        if (params.quoteScene == 1) {
            ApiCommandJob job = new ApiCommandJob(QUOTE_FLAG) {
                @Override
                public void excute() {
                    quoteLocalImpl(pluginActivity, params);
                }
            };
            job.cargoId = params.cargoId;
            job.from = params.from;
            checkBeforeQuote(pluginActivity, job, params);
        } else if (params.quoteScene == 2) {
            quoteLocalImpl(pluginActivity, params);
        }
    }

    public void quoteCargo(Activity activity, final long cargoId, int from) {
        final Activity pluginActivity = PluginUtil.changePluginToCurrentPlugin(activity);

        // This method does not assign the job's driverId, so the create-quote dialog receives the
        // field's default of 0.
        ApiCommandJob job = new ApiCommandJob(QUOTE_FLAG) {
            @Override
            public void excute() {
                quoteLocalImpl(pluginActivity, cargoId, driverId);
            }
        };
        job.cargoId = cargoId;
        job.from = from;
        // The check request carries the cargoId stored on the job.
        checkBeforeQuote(pluginActivity, job, null);
    }

    /**
     * Opens the modify-quote dialog without a server check. If no IPluginController implementation
     * is registered, nothing is started.
     */
    public void changeCargoQuote(Activity activity, long cargoId) {
        Activity activity1 = PluginUtil.changePluginToCurrentPlugin(activity);
        Intent intent = ModifyQuoteDialog.buildIntent(activity1, new ModifyQuoteRequest(cargoId));
        if (ApiManager.getImpl(IPluginController.class) != null) {
            ApiManager.getImpl(IPluginController.class).startActivity(activity1, intent);
        }
    }

    /**
     * sourceInvoke must be an Activity or a Fragment, since anything else fails the Fragment cast
     * on the next line with a ClassCastException. A Fragment must be attached for getActivity to
     * return its host. The result goes back to whichever of the two started the activity.
     */
    public void changeCargoQuote(final Object sourceInvoke, final long cargoId, final int requestCode) {
        boolean isFromActivity = sourceInvoke instanceof Activity;
        final Activity activity = isFromActivity ? (Activity) sourceInvoke : ((Fragment) sourceInvoke).getActivity();
        final Intent intent = ModifyQuoteDialog.buildIntent(activity, new ModifyQuoteRequest(cargoId));

        if (ApiManager.getImpl(IPluginController.class) != null) {
            if (isFromActivity) {
                ApiManager.getImpl(IPluginController.class).startActivityForResult((Activity) sourceInvoke, intent, requestCode, null);
            } else if (sourceInvoke instanceof Fragment) {
                ApiManager.getImpl(IPluginController.class).startActivityForResult((Fragment) sourceInvoke, intent, requestCode);
            }
        }
    }

    /**
     * Passes requestCode -1. Android's startActivityForResult treats a negative request code as a
     * plain start with no result callback.
     */
    public void grabCargo(Activity activity, long cargoId, int from) {
        grabCargo(PluginUtil.changePluginToCurrentPlugin(activity), cargoId, -1, from);
    }

    public void grabCargo(final Object sourceInvoke, final long cargoId, final int requestCode, final int from) {
        final Activity activity = sourceInvoke instanceof Activity ? (Activity) sourceInvoke : ((Fragment) sourceInvoke).getActivity();

        // Once the check allows it, the grab job opens the pay-order route with driverId fixed at
        // 0.
        ApiCommandJob job = new ApiCommandJob(GRAB_QUOTE_FLAG) {
            @Override
            public void excute() {
                grabCargoLocalmpl(sourceInvoke, cargoId, 0, requestCode, from);
            }
        };
        job.cargoId = cargoId;
        job.from = from;
        checkBeforeQuote(activity, job, null);
    }

    @Override
    public void selectQuotedDriver(Activity activity, long cargoId, long driverId) {
        final Activity ac = PluginUtil.changePluginToCurrentPlugin(activity);
        final Intent intent = QuoteChooseDriverDialog.buildIntent(ac, new ChooseDriverRequest(driverId, cargoId));
        if (ApiManager.getImpl(IPluginController.class) != null) {
            ApiManager.getImpl(IPluginController.class).startActivity(ac, intent);
        }
    }

    /**
     * Remind jobs set no cargoId, so the check request is sent with 0. The callback runs for
     * status 0, status 20 and any unknown status, but not for status 10.
     */
    public void remindQuote(Activity activity, final Runnable callBack, int from) {
        ApiCommandJob job = new ApiCommandJob(REMIND_QUOTE_FLAG) {
            @Override
            public void excute() {
                if (callBack != null) {
                    callBack.run();
                }
            }
        };
        job.from = from;
        checkBeforeQuote(PluginUtil.changePluginToCurrentPlugin(activity), job, null);
    }

    /**
     * Loads the history fragment by class name at run time. It returns null when the class is
     * absent or cannot be instantiated, so callers must handle null.
     */
    public Fragment getQuoteHistoryFragment(Activity activity) {
        Fragment fragment = null;
        try {
            fragment = (Fragment) Class.forName("com.lorvonix.biz.order.impl.driver.quote.history.MyQuoteHistoryFragment").newInstance();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InstantiationException e) {
            e.printStackTrace();
        }
        return fragment;
    }

    public void grabCargoLocalmpl(Object sourceInvoke, long cargoId, long driverId, int requestCode, int from) {
        boolean isFromActivity = sourceInvoke instanceof Activity;
        Activity activity = isFromActivity ? (Activity) sourceInvoke : ((Fragment) sourceInvoke).getActivity();

        // Builds the pay-order route. For example, cargoId 42, driverId 0 and from 1 give
        // cargo_id=42, selectCarrierDriverId=0 and ReferPage=subscribe_cargolist, with load_type
        // fixed at 1.
        String pageName = convertToPageName(from);
        Intent intent = Router.route(activity, Uri.parse(String.format("ymm://view/payorder?cargo_id=%d&load_type=1&selectCarrierDriverId=%d&ReferPage=%s", cargoId, driverId, pageName)));

        // The object passed in starts the activity, so the result returns to that same Activity or
        // Fragment.
        if (isFromActivity) {
            ((Activity) sourceInvoke).startActivityForResult(intent, requestCode);
        } else if (sourceInvoke instanceof Fragment) {
            ((Fragment) sourceInvoke).startActivityForResult(intent, requestCode);
        }
    }

    /**
     * Opens the deposit payment dialog with the job's bizCode and source. It is reached when the
     * check returns status 10.
     */
    private void depositPayDialogImpl(Activity activity, int bizCode, int from) {
        Activity ac = PluginUtil.changePluginToCurrentPlugin(activity);
        ac.startActivity(DriverPayDepositActivityDialog.buildIntent(ac, bizCode, from));
    }

    /**
     * Reached from quoteCargo's job. It converts the activity again before starting the
     * create-quote dialog.
     */
    public void quoteLocalImpl(final Activity activity, long cargoId, long driverId) {
        Activity ac = PluginUtil.changePluginToCurrentPlugin(activity);
        ac.startActivity(DriverCreateQuoteActivityDialog.buildIntent(ac, cargoId, driverId));
    }

    public void quoteLocalImpl(Activity activity, final QuoteParams params) {
        // An inactive activity or an empty schema is logged and ends the call before any routing.
        if (!LifecycleUtils.isActive(activity) || TextUtils.isEmpty(params.quoteSchema)) {
            Ymmlog.i(TAG, "quoteLocalImpl() --> activity doesn't active, or quoteSchema is empty.");
            return;
        }
        Activity ac = PluginUtil.changePluginToCurrentPlugin(activity);
        Intent intent = Router.route(ac, Uri.parse(params.quoteSchema));
        // If Router.route returns null, the call ends with nothing started.
        if (intent != null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            try {
                if (ApiManager.getImpl(IPluginController.class) != null) {
                    // A requestCode of 0 starts the page without asking for a result. Any other
                    // value starts it for result on the converted activity.
                    if (params.requestCode == 0) {
                        ApiManager.getImpl(IPluginController.class).startActivity(ac, intent);
                    } else {
                        ApiManager.getImpl(IPluginController.class).startActivityForResult(ac, intent, params.requestCode, null);
                    }
                }
            } catch (Exception e) {
                Ymmlog.e(TAG, Log.getStackTraceString(e));
            }
        }
    }

    /**
     * Opens the driver collection dialog for the job's cargo, passing the job's flag and source
     * through unchanged.
     */
    private void driverListLocalImpl(Activity activity, long cargoId, int flag, int from) {
        Activity ac = PluginUtil.changePluginToCurrentPlugin(activity);
        Intent intent = QuoteCollectDriverDialog.buildIntent(ac, cargoId, flag, from);
        if (ApiManager.getImpl(IPluginController.class) != null) {
            ApiManager.getImpl(IPluginController.class).startActivity(ac, intent);
        }
    }

    /**
     * Shows the shared loading dialog and posts the job's cargoId to QuoteRestApi. Success goes to
     * dispatchStatusTask, and result -1100 shows the server message in an info dialog. Other
     * errors fall back to YmmBizCallback's default handling.
     */
    private void checkBeforeQuote(final Activity activity, final ApiCommandJob originTask, final QuoteParams params) {
        final Activity ac = PluginUtil.changePluginToCurrentPlugin(activity);
        showLoading(ac);
        ServiceManager.getService(QuoteRestApi.class)
                .checkBeforeQuote(new CheckBeforeQuoteRequest(originTask.cargoId))
                .enqueue(ac, new YmmBizCallback<CheckQuoteResponse>(ac) {
                    @Override
                    public void onBizSuccess(CheckQuoteResponse checkQuoteResponse) {
                        dispatchStatusTask(ac, checkQuoteResponse.status, originTask);
                    }

                    @Override
                    public void onError(Call call, ErrorInfo errorInfo) {
                        // A null error or an activity that is no longer active drops the error
                        // without showing any dialog.
                        if (errorInfo == null) {
                            return;
                        }
                        if (!LifecycleUtils.isActive(ac)) {
                            return;
                        }

                        IResponse iResponse = errorInfo.bizResponse();
                        // Result -1100 shows the server's error message in a dialog of up to ten
                        // lines with a single dismiss button, instead of the default error
                        // handling.
                        if (iResponse != null && iResponse.getResult() == -1100) {
                            MBCommonDialogHelper.info().setMaxLines(10).setContent(iResponse.getErrorMsg()).
                                    addButton(new PositiveButton() {
                                        @Override
                                        public int textColor() {
                                            // The button text color depends on the running client:
                                            // one color when AppClientUtil.isYMMApp reports true,
                                            // the other otherwise.
                                            return Color.parseColor(AppClientUtil.isYMMApp(ac) ? "#FFfa871e" : "#FF4FA0FB");
                                        }

                                        @Override
                                        public void onClick(MBDialog dialog) {
                                            dialog.dismiss();
                                        }

                                        @Override
                                        public String buttonText() {
                                            return "知道了";
                                        }
                                    })
                                    .setCancelable(true).setCancelableOnTouchOutside(true)
                                    .build(ac).show();
                            return;
                        }
                        super.onError(call, errorInfo);
                    }

                    @Override
                    public void onComplete(Call call) {
                        // Hides the shared dialog. Because it is shared, a call finishing here
                        // also hides it for any other check still pending.
                        hideLoading();
                    }
                });
    }

    private void dispatchStatusTask(final Activity activity, int status, ApiCommandJob job) {
        Activity ac = PluginUtil.changePluginToCurrentPlugin(activity);
        // Status 0 and any unrecognized status run the job's action, so a status of 5, for
        // example, is treated as allowed.
        switch (status) {
            case QUOTE_STATUS_OK:
            default:
                job.excute();
                break;
            case QUOTE_STATUS_DEPOSIT:
                // bizCode is never changed from its default of 1 in this class, so the deposit
                // dialog always receives 1.
                depositPayDialogImpl(ac, job.bizCode, job.from);
                break;
            case QUOTE_STATUS_DRIVERS:
                // Remind jobs run their callback even when drivers must be chosen. Quote and grab
                // jobs open the driver collection list instead.
                if (job.flag == REMIND_QUOTE_FLAG) {
                    job.excute();
                } else {
                    driverListLocalImpl(ac, job.cargoId, job.flag, job.from);
                }
                break;
        }
    }

    private void showLoading(Activity activity) {
        // The instance is a singleton, so this dialog is rebuilt whenever the activity passed in
        // changes and is reused for later calls from the same activity.
        if (mProgressLoading == null || mLoadingActivity != activity) {
            mProgressLoading = new YmmProgressDialog(activity);
            mLoadingActivity = activity;
        }

        // The dialog is not cancelable, so the user cannot dismiss it during the check; in this
        // class only hideLoading closes it.
        mProgressLoading.setCancelable(false);
        // Skipping show on an already visible dialog lets overlapping checks from the same
        // activity reuse it.
        if (!mProgressLoading.isShowing()) {
            mProgressLoading.show();
        }
    }

    private void hideLoading() {
        if (mProgressLoading != null && mProgressLoading.isShowing()) {
            mProgressLoading.dismiss();
        }
    }

    /**
     * 转化为当前的referPage
     */
    private String convertToPageName(int from) {
        // 0 maps to cargo_detail and 1 to subscribe_cargolist. Every other value, including
        // negatives, maps to my_offer.
        if (from == 0) {
            return "cargo_detail";
        } else if (from == 1) {
            return "subscribe_cargolist";
        } else {
            return "my_offer";
        }
    }

    /**
     * Carries what dispatchStatusTask needs after the server replies. The flag picks the status-20
     * branch, cargoId and from feed the follow-up dialogs, and excute holds the action to run when
     * quoting is allowed.
     */
    private abstract class ApiCommandJob {
        public int flag;
        public long cargoId;
        public long driverId;
        public int from;
        public int bizCode = 1;

        public abstract void excute();

        public ApiCommandJob(int flag) {
            super();
            this.flag = flag;
        }
    }

    /**
     * Response of the pre-quote check, of which only status is read.
     */
    public static class CheckQuoteResponse extends BaseResponse {
        public int status;  // 0:允许发布、抢单   10:订金  20:选司机
    }
}
